/*
 * Base class for channel plugins. init stores the context in a static field shared by every
 * subclass instance and reports success. The lifecycle and key hooks do nothing by default, and
 * dispatchKeyEvent returns false, meaning the key was not consumed. Subclasses must supply
 * wechatLogin.
 */
package com.selnoren.funm.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The channel plugin that FunmAndroid loads by name and forwards its lifecycle to.
 */
public abstract class PlatformBase {
	// Static, because the plugin's static entry points use it.
	protected static Context _mainActivity = null;

	public boolean init(Context context) {
		// A later init replaces the context for all plugins, since the field is static.
		_mainActivity = context;
		return true;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onLogOut() {
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	public abstract String wechatLogin();
}
