/*
 * Shows short toasts, either from a string resource looked up by name, optionally followed by ", "
 * and extra text, or from raw text.
 */
package com.callaren.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void show(Context context,String stringId){
		// An unknown resource name gives id 0, and getString then throws before any toast is
		// shown.
		int toastID = ResourceUtil.getStringIdentifer(context,stringId);
		Toast.makeText(context, context.getResources().getString(toastID), Toast.LENGTH_SHORT).show();
	}
	public static void show(Context context,String stringId,String msg){
		int toastID = ResourceUtil.getStringIdentifer(context,stringId);
		// The message is the resource text, then ", ", then msg; for example "Saved" with "3
		// files" shows "Saved, 3 files".
		Toast.makeText(context, context.getResources().getString(toastID)+ ", " + msg, Toast.LENGTH_SHORT).show();
	}
	public static void showRawMsg(Context context,String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
