package com.yunva.im.sdk.lib;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for Yunva's voice chat, whose servers can't be had here: it keeps the app id it was
 * inited with and logs it.
 */
public class YvLoginInit {
	public static String appId;

	public static void initApplicationOnCreate(Application application, String appId) {
		YvLoginInit.appId = appId;
		Log.d("YvLoginInit", "initApplicationOnCreate:" + appId);
	}
}
