/*
 * Keeps a login token encrypted with AesCipher in a single app-private file; unlike the device id,
 * it has no external-storage copy. saveOrUpdateToken encrypts and writes, getToken reads and
 * decrypts, and clearToken deletes the file.
 */
package com.callaren.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.common.config.MrCommonConstants;

/**
 * 登录token的存取工具类
 * 
 */
public class MrLoginTokenUtil {

	public static void clearToken(Context context) {
		MrCommonLogger.d("MrLoginTokenUtil clearToken() is called");
		FileUtils.deleteAppFile(context, MrCommonConstants.getLoginTokenAppSaveFileName());
	}

	public static String getToken(Context context) {
		MrCommonLogger.d("MrLoginTokenUtil getToken() is called");
		String tempId = FileUtils.readAppFile(context, MrCommonConstants.getLoginTokenAppSaveFileName());
		if (TextUtils.isEmpty(tempId)) {
			MrCommonLogger.e("not get the token from the app file");
		} else {
			MrCommonLogger.d("get the token from the app file");
			return new AesCipher().decrypt(tempId);
		}
		// Reached only when nothing was read; the empty or null read result is returned without
		// decryption.
		return tempId;
	}

	public static void saveOrUpdateToken(Context context, String token) {
		MrCommonLogger.d("MrLoginTokenUtil saveOrUpdateToken() is called");
		// Empty tokens are ignored, so this cannot be used to blank the stored token; clearToken
		// does that.
		if (TextUtils.isEmpty(token)) {
			return;
		}
		token = new AesCipher().encrypt(token);
		boolean result = FileUtils.saveToAppFile(context, MrCommonConstants.getLoginTokenAppSaveFileName(), token);
		MrCommonLogger.d(result ? "save token to app file successfully" : "save token to app file failed");
	}

}
