package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QuickSDK's Sdk: init answers the init notifier; the lifecycle calls, init and the
 * opening of the SDK's exit screen are kept in order in calls.
 */
public class Sdk {
	private static final Sdk instance = new Sdk();

	public boolean inited = false;
	public final List<String> calls = new ArrayList<String>();

	public static Sdk getInstance() {
		return instance;
	}

	private void keep(String call) {
		calls.add(call);
		Log.d("QuickSDK", call);
	}

	public void init(Activity activity, String productCode, String productKey) {
		keep("init");
		inited = true;
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void onCreate(Activity activity) {
		keep("onCreate");
	}

	public void onStart(Activity activity) {
		keep("onStart");
	}

	public void onRestart(Activity activity) {
		keep("onRestart");
	}

	public void onResume(Activity activity) {
		keep("onResume");
	}

	public void onPause(Activity activity) {
		keep("onPause");
	}

	public void onStop(Activity activity) {
		keep("onStop");
	}

	public void onDestroy(Activity activity) {
		keep("onDestroy");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		keep("onActivityResult");
	}

	public void onNewIntent(Intent intent) {
		keep("onNewIntent");
	}

	// Opens the SDK's exit screen; the player's answer there is not played.
	public void exit(Activity activity) {
		keep("exit");
	}
}
