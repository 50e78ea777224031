package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for Tencent push, whose servers can't be had here: registration answers with a device
 * token made on this device, random and kept for the install.
 */
public class XGPushManager {

	/**
	 * Calls back before returning, unlike Tencent's, which answers after its servers reply.
	 */
	public static void registerPush(Context context, XGIOperateCallback callback) {
		SharedPreferences preferences = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
		String token = preferences.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("token", token).commit();
		}
		Log.d("XGPushManager", "registerPush:" + token);
		callback.onSuccess(token, 0);
	}
}
