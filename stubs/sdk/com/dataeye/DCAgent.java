/*
 * Each call is only recorded as text and logged; Context arguments are ignored.
 */
package com.dataeye;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for DataEye's analytics agent, whose servers can't be had here: it keeps each call it
 * is given, in order, and logs it.
 */
public class DCAgent {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	private static void keep(String call) {
		calls.add(call);
		Log.d("DCAgent", call);
	}

	public static void setReportMode(int mode) {
		keep("setReportMode(" + mode + ")");
	}

	public static void setUploadInterval(int seconds) {
		keep("setUploadInterval(" + seconds + ")");
	}

	public static void setDebugMode(boolean debug) {
		keep("setDebugMode(" + debug + ")");
	}

	public static void setVersion(String version) {
		keep("setVersion(" + version + ")");
	}

	public static void initConfig(Context context, String appId, String channelId) {
		keep("initConfig(" + appId + "," + channelId + ")");
	}

	public static void onResume(Context context) {
		keep("onResume");
	}

	public static void onPause(Context context) {
		keep("onPause");
	}

	public static void onKillProcessOrExit() {
		keep("onKillProcessOrExit");
	}
}
