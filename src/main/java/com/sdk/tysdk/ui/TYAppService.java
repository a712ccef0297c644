/*
 * Holds SDK-wide session and configuration data in public static fields, and runs a sticky
 * foreground service with a bare notification. startService first scans the running services, so a
 * start request is skipped while one is already running. Each onStartCommand promotes the service
 * to the foreground. clearServiceData resets the login, payment and init fields but leaves
 * identifiers such as agentid, appid, clientId, clientKey and version untouched.
 */
package com.sdk.tysdk.ui;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.utils.DeviceMsg;
import com.sdk.tysdk.utils.Ry;

import java.math.BigDecimal;
import java.util.List;

public final class TYAppService extends Service {

	/**
	 * These static fields last as long as the process, not the service instance, and only
	 * clearServiceData resets them.
	 */
	public static String agentid = "";
	public static String clientIdEntifier;
	public static boolean sIsInitSuccess = false;
	public static boolean iscanshake = false;
	public static TYUserInfo tyuserinfo = null;
	public static BigDecimal usermoney = null;
	public static BigDecimal usertyb = null;
	public static float rate = 0;
	public static List<String> payway = null;
	public static List<String> tyb_payway = null;
	public static String token = "";
	public static String mem_id = "";
	public static String integral;
	public static String server_id = null;
	public static String nickname = null;
	public static String avatar = null;

	public static String game_icon = null;
	public static String game_name = null;
	public static boolean isOpenYaoYiYao;
	public static String appid;
	public static String clientKey;
	public static String clientId;
	public static NewInitSdkBean sNewInitSdkBean;
	public static boolean isWeiduan;
	public static boolean hasnewnotice;
	public static String version;
	public static int targetSdkVersion;
	public static int redindex;
	public static String small_mem_id;
	public static DeviceMsg dm;
	public static String coupon_num;
	public static boolean sSDKInit;

	/**
	 * 清除Service里的数据
	 */
	public static void clearServiceData() {
		// clientIdEntifier becomes an empty string rather than null, while token and mem_id go
		// back to "" to match their initial values.
		clientIdEntifier = "";
		sIsInitSuccess = false;
		iscanshake = false;
		tyuserinfo = null;
		usermoney = null;
		usertyb = null;
		rate = 0;
		payway = null;
		tyb_payway = null;
		token = "";
		mem_id = "";
		server_id = null;
		nickname = null;
		avatar = null;
		game_icon = null;
		game_name = null;
		sNewInitSdkBean = null;
		hasnewnotice = false;
		redindex = 0;
		small_mem_id = null;
		sSDKInit = false;
		coupon_num = null;
		integral = null;
	}

	/**
	 * 启动Service
	 */
	public static void startService(Context context) {
		// Without this check, a repeated call would deliver another onStartCommand to the running
		// service, and with it only the first call does.
		if (!isServiceRunning(context)) {
			Intent intent = new Intent(context, TYAppService.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(intent);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handCommand();
		// START_STICKY asks the system to recreate the service after killing it, and the
		// redelivered intent may then be null, which handCommand never reads.
		return START_STICKY;
	}

	private void handCommand() {
		// The content intent wraps an empty Intent, and FLAG_IMMUTABLE satisfies the mutability
		// flag that newer Android targets demand for PendingIntents.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(), PendingIntent.FLAG_IMMUTABLE);
		// A foreground notification needs a non-zero id, a small icon and, from Android 8, a channel.
		Notification.Builder builder = new Notification.Builder(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating the channel with the same id "tysdk" on every start does no harm, and its
			// user-visible name is the app's label.
			NotificationChannel channel = new NotificationChannel("tysdk",
					getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
			builder = new Notification.Builder(this, channel.getId());
		}
		startForeground(
				1,
				builder.setSmallIcon(Ry.drawable.tysdkn_floating_view_icon_norma).setAutoCancel(true)
						.setContentIntent(pendingIntent)
						.setWhen(System.currentTimeMillis())
						.setOngoing(true).getNotification());
	}

	public static boolean isServiceRunning(Context context) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> lists = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		if (lists == null || lists.size() == 0) {
			return isRunning;
		}
		for (int i = 0; i < lists.size(); i++) {
			// Matching is by class name alone, checked against each entry the ActivityManager
			// returns.
			if (lists.get(i).service.getClassName().equals(
					TYAppService.class.getName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

}
