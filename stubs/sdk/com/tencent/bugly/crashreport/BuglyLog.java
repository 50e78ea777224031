package com.tencent.bugly.crashreport;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Bugly's breadcrumb log: it keeps each line as "tag:message" and logs it.
 */
public class BuglyLog {
	public static final List<String> lines = new CopyOnWriteArrayList<String>();

	public static void d(String tag, String message) {
		lines.add(tag + ":" + message);
		Log.d(tag, message);
	}
}
