/*
 * Small helpers for app storage: a check for the storage write permission, a lookup in a bundled
 * JSON asset, and saving, reading and deleting files in the app's private files directory.
 * saveToAppFile and readAppFile pair up by file name and use UTF-8 on both sides. Both of them,
 * and the HTTP helper, close their streams through closeQuietly, so a failed close never replaces
 * the result. Failures are printed and turned into false, "" or no action instead of exceptions.
 */
package com.callaren.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：文件工具类
 */
public class FileUtils {


    /**
     * Returns true only when the external storage write permission is granted; the two log
     * branches just record the result of the check.
     */
    public static boolean hasStoragePermission(Context context) {
        boolean flag = false;
        int checkPermResult = -1;

        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (!TextUtils.isEmpty(permission)) {
            checkPermResult = ContextCompat.checkSelfPermission(context, permission);
            if (PackageManager.PERMISSION_DENIED == checkPermResult) {
                MrCommonLogger.d(permission + "is denied");
            } else if (PackageManager.PERMISSION_GRANTED == checkPermResult) {
                MrCommonLogger.d(permission + "is granted");
            }

            if (checkPermResult == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            }
        }
        return flag;

    }

    public static String getPlatformValue(Context context, String key) {
        String value = "";
        //1.得到AssetManager
        AssetManager am =context.getResources().getAssets();
        //2.以流的形式读取文件
        String json = "";
        try {
            // The whole asset is read line by line and joined without line breaks, which JSON
            // parsing does not need.
            InputStreamReader isr = new InputStreamReader(am.open("gdgame_platforms.json"));
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            StringBuilder jsonBuilder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                jsonBuilder.append(line);
            }
            br.close();
            isr.close();
            json = jsonBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //3.解析json
        try {
            // If reading failed, json is still "", which JSONObject rejects, so the method falls
            // back to "" just as it does for a missing key.
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.optString(key, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void deleteAppFile(Context context, String fileName) {
        MrCommonLogger.e("clear token from app file called");
        // The name is resolved in the app's private files directory, the same place saveToAppFile
        // writes through openFileOutput.
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                // A missing file is not an error: nothing is deleted and no result is logged.
                if (file.exists()) {
                    boolean isSuccess = file.delete();
                    MrCommonLogger.e("clear token from app file path = " + filePath+", result :"+isSuccess);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存数据到应用私有文件中
     *
     * @param context
     * @param fileName
     * @param content
     */
    public static boolean saveToAppFile(Context context, String fileName, String content) {
        // Null or empty content is refused with false and nothing is written, so any earlier file
        // under this name stays as it was.
        if (null == content || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
            return false;
        }
        boolean isSuccess = false;
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces the file's previous contents rather than appending to them.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] bytes = content.getBytes("utf-8");
            fos.write(bytes);
            fos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        return isSuccess;
    }

    /**
     * 从文件中读取数据
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String readAppFile(Context context, String fileName) {
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator
                + fileName;
        File file = new File(filePath);
        // A missing file or an empty name gives "" without opening anything, which is the same
        // value returned when reading fails.
        if (TextUtils.isEmpty(fileName) || !file.exists()) {
            return "";
        }

        String json = "";
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            byte[] data = new byte[512];
            int len = 0;
            // 先读取全部字节，再按utf-8解码，避免多字节字符被截断
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = fis.read(data)) > -1) {
                bos.write(data, 0, len);
            }
            json = new String(bos.toByteArray(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        } finally {
            closeQuietly(fis);
        }

        return json;
    }
}
