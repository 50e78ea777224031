/*
 * Shadowed native methods only record: empty arguments read as changeAccount(,,,) and a call with
 * no arguments as noticePlatInitSucc().
 */
package org.cocos2dx.lib;

import android.util.Log;

import com.selnoren.funm.FunmAndroid;
import com.selnoren.funm.platform.ZQgamePlatform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the engine's native half (libcocos2dcpp and libYvImSdk): Robolectric shadows, named
 * in robolectric.properties, that receive the native calls of FunmAndroid and ZQgamePlatform, keep
 * them in order in calls as name(arg,...) and log each one.
 */
public class Cocos2dxEngine {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	static void receive(String name, String... args) {
		String call = name + "(" + String.join(",", args) + ")";
		calls.add(call);
		Log.d("Cocos2dxEngine", call);
	}

	@Implements(FunmAndroid.class)
	public static class FunmAndroidShadow extends ShadowActivity {
		@Implementation
		protected static void hideKeyBoard() {
			receive("hideKeyBoard");
		}

		@Implementation
		protected static void showKeyBoard() {
			receive("showKeyBoard");
		}

		@Implementation
		protected static void setConfig(String version, String name, String platformId, String wechatLogin) {
			receive("setConfig", version, name, platformId, wechatLogin);
		}

		@Implementation
		protected static void setNotfToken(String token) {
			receive("setNotfToken", token);
		}
	}

	@Implements(ZQgamePlatform.class)
	public static class ZQgamePlatformShadow {
		@Implementation
		protected static void loginedBack(String session, String channelId, String channelType, String account) {
			receive("loginedBack", session, channelId, channelType, account);
		}

		@Implementation
		protected static void changeAccount(String session, String channelId, String channelType, String account) {
			receive("changeAccount", session, channelId, channelType, account);
		}

		@Implementation
		protected static void noticePlatInitSucc() {
			receive("noticePlatInitSucc");
		}
	}
}
