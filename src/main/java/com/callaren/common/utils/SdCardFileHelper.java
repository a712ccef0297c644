/*
 * Reads, writes and deletes files at paths relative to the external storage root, as UTF-8 text or
 * as JPEG bitmaps. Every operation first checks FileUtils.hasStoragePermission and that external
 * storage is mounted. When a check fails it returns "", false, null or nothing, so callers cannot
 * tell a missing file from missing access. Streams are closed through FileUtils.closeQuietly in
 * finally blocks.
 */
package com.callaren.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SdCardFileHelper {

	/**
	 * 读取sd卡中的文件
	 *
	 * @param
	 * @return
	 */
	public static String getContent(Context context, String sdCardfileName) {
		if (context == null
				|| TextUtils.isEmpty(sdCardfileName)) {
			return "";
		}
		if (!FileUtils.hasStoragePermission(context)) {
			return "";
		}
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			FileInputStream inputStream = null;
			File file = new File(sdcardDir, sdCardfileName);
			// A missing path or a directory gives "".
			if (!file.exists() || !file.isFile()) {
				return "";
			}
			String content = "";
			try {
				inputStream = new FileInputStream(file);
				byte[] bytes = new byte[512];
				int len = -1;
				// Reads 512-byte chunks and decodes them once at the end, so a multi-byte UTF-8
				// character split across two chunks stays whole.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				while ((len = inputStream.read(bytes)) > -1) {
					out.write(bytes, 0, len);
				}
				// If reading throws first, this line is skipped and content stays "", so partly
				// read data is dropped.
				content = out.toString("utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				FileUtils.closeQuietly(inputStream);
			}
			return content;
		}
		return "";
	}

	/**
	 * 保存到SD卡中
	 *
	 * @return
	 */
	public static boolean saveContent(Context context, String sdCardfileName,
			String msg) {
		// A null message or empty name gives false, and an empty message also gives false, so an
		// existing file is never replaced with empty text.
		if (msg == null || TextUtils.isEmpty(sdCardfileName)) {
			return false;
		}
		if (TextUtils.isEmpty(msg)) {
			return false;
		}
		if (!FileUtils.hasStoragePermission(context)) {
			return false;
		}
		boolean flag = false;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			FileOutputStream outputStream = null;
			File file = new File(sdcardDir, sdCardfileName);
			if (!file.exists()) {
				// The result of mkdirs is ignored; if the directories cannot be made, opening the
				// stream throws, the catch handles it, and false is returned.
				file.getParentFile().mkdirs();
			}
			try {
				// Opening without append truncates an existing file, so the new text replaces the
				// old.
				outputStream = new FileOutputStream(file);
				outputStream.write(msg.getBytes("utf-8"));
				outputStream.flush();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				FileUtils.closeQuietly(outputStream);
			}
		}
		return flag;
	}

	/**
	 * 保存到SD卡中 图片
	 * @param bitmap
	 * @param sdCardfileName
	 */
	public static File saveBitmap(Context context, Bitmap bitmap, String sdCardfileName) {
		if (TextUtils.isEmpty(sdCardfileName) || bitmap == null) {
			return null;
		}
		boolean flag = false;
		File file = null;
		if (!FileUtils.hasStoragePermission(context)) {
			return null;
		}
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			FileOutputStream outputStream = null;
			file = new File(sdcardDir, sdCardfileName);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			}
			try {
				outputStream = new FileOutputStream(file);
				// JPEG at quality 50. The file is returned only if compress reports success;
				// otherwise the result is null, even if a partial file was written.
				flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				FileUtils.closeQuietly(outputStream);
			}
		}
		return flag ? file : null;
	}
	
	/**
	 * 删除SD卡中的文件
	 *
	 * @return
	 */
	public static void clearContent(Context context, String sdCardfileName) {
		MrCommonLogger.e("clear token from sd card file called");
		if (!FileUtils.hasStoragePermission(context)) {
			return;
		}
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// The path is the absolute storage root plus the separator plus the given name.
			String sdCardPathString = Environment.getExternalStorageDirectory().getAbsolutePath();
			String sdCardFilePath = sdCardPathString + File.separator + sdCardfileName;
			if (TextUtils.isEmpty(sdCardFilePath)) {
				return;
			}
			try {
			File file = new File(sdCardFilePath);
			if(file.exists()){
				// A missing file is left alone; the delete result is only logged.
				MrCommonLogger.e("clear token file from sd card path = " + sdCardFilePath + ", result :" + file.delete());
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
