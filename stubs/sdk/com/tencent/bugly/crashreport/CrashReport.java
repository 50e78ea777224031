package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly's crash reporter, which sends to servers that can't be had here: it keeps the
 * app id and user id it is given and logs them.
 */
public class CrashReport {
	public static String appId;
	public static String userId;

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		// Installs no crash handler, unlike Bugly, which catches uncaught crashes.
		CrashReport.appId = appId;
		Log.d("CrashReport", "initCrashReport:" + appId + "," + isDebug);
	}

	public static void setUserId(String userId) {
		CrashReport.userId = userId;
		Log.d("CrashReport", "setUserId:" + userId);
	}
}
