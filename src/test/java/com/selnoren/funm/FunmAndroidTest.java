/*
 * Robolectric tests that launch FunmAndroid against the recording SDK classes and engine shadows,
 * then read back what each one recorded: the static call lists, the Sdk call order, BuglyLog lines
 * and CrashReport fields. setUp empties those records because they are static and outlive each
 * test. launch is public so ZQgamePlatformTest starts the game the same way.
 */
package com.selnoren.funm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataeye.DCAgent;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FunmAndroidTest {
	/**
	 * The test compares the requested array against this exact array, so order matters.
	 */
	private static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Cocos2dxEngine.calls.clear();
		Sdk.getInstance().calls.clear();
		DCAgent.calls.clear();
		BuglyLog.lines.clear();
	}

	// Launches the game as the player does, after the two permissions were granted or not.
	public static ActivityController<FunmAndroid> launch(boolean granted) throws InterruptedException {
		// Granting first lets startup go straight to SDK init. Without the grant, the activity
		// asks for the permissions and waits, as the permissions test checks.
		if (granted) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		}
		ActivityController<FunmAndroid> controller = Robolectric.buildActivity(FunmAndroid.class).setup();
		// The init thread ends with DataEye's initConfig; its message to the main looper comes before.
		for (int i = 0; i < 100 && !DCAgent.calls.toString().contains("initConfig"); i++) {
			// Waits at most 100 × 50 ms = 5 s and does not fail on timeout; the later asserts do.
			Thread.sleep(50);
		}
		// Runs whatever startup posted to the main looper, so the recorded calls are complete
		// before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void startLoadsThePluginAndReachesTheEngine() throws Exception {
		// Echoes all log output, including each recorded engine call, to the console.
		ShadowLog.stream = System.out;
		FunmAndroid activity = launch(true).get();

		assertEquals("ZQgamePlatform", FunmAndroid.getPlatformName());
		// An exact list: the SDK sees init, then the three launch callbacks, and nothing else.
		assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume"), Sdk.getInstance().calls);
		assertTrue(Cocos2dxEngine.calls.contains("noticePlatInitSucc()"));
		// Per the shadow's parameters, these are version, app name, platform id and the plugin's
		// wechatLogin value.
		assertTrue(Cocos2dxEngine.calls.contains("setConfig(1.0.0,Funm,1,0)"));
		// Only the token's form is checked: 32 lowercase hex digits.
		assertTrue(Cocos2dxEngine.calls.toString().matches(".*setNotfToken\\([0-9a-f]{32}\\).*"));
		assertEquals("YOUR_YV_IM_APP_ID", YvLoginInit.appId);
		assertTrue(DCAgent.calls.contains("initConfig(YOUR_DATAEYE_KEY_RELEASE,1)"));
		assertEquals("YOUR_BUGLY_APPID_RELEASE", CrashReport.appId);
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		// A plugin that cannot be loaded closes the game instead of crashing it.
		Field packageName = FunmAndroid.class.getDeclaredField("packageName");
		Field plugin = FunmAndroid.class.getDeclaredField("_platformPlugin");
		packageName.setAccessible(true);
		plugin.setAccessible(true);
		packageName.set(null, "missing");
		plugin.set(null, null);
		Cocos2dxEngine.calls.clear();
		try {
			// create alone is enough, since the activity already finishes during it.
			ActivityController<FunmAndroid> closed = Robolectric.buildActivity(FunmAndroid.class).create();
			assertTrue(closed.get().isFinishing());
			// No engine call at all, so the game stops before any engine setup.
			assertTrue(Cocos2dxEngine.calls.isEmpty());
			closed.destroy();
		} finally {
			// Restores the package so later tests in the same JVM can load the plugin again.
			packageName.set(null, "com.selnoren.funm.platform");
		}
	}

	@Test
	public void permissionsAreRequestedAndTheSdkInitsOnceGranted() throws Exception {
		FunmAndroid activity = launch(false).get();
		// The request uses code 1 and lists both permissions in PERMISSIONS order, and init has
		// not run.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
		assertFalse(Sdk.getInstance().calls.contains("init"));

		int denied = PackageManager.PERMISSION_DENIED;
		int granted = PackageManager.PERMISSION_GRANTED;
		// One denial in the result keeps the SDK uninitialized.
		activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] { granted, denied });
		assertFalse(Sdk.getInstance().calls.contains("init"));

		// Init runs only once both the app's grants and the result array say granted, which this
		// step sets up.
		shadowOf(app).grantPermissions(PERMISSIONS);
		activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] { granted, granted });
		assertTrue(Sdk.getInstance().calls.contains("init"));
		assertTrue(Cocos2dxEngine.calls.contains("noticePlatInitSucc()"));
	}

	@Test
	public void lifecycleReachesTheSdkDataEyeAndBugly() throws Exception {
		ActivityController<FunmAndroid> controller = launch(true);
		// Drops the launch calls so only the sequence below is compared.
		Sdk.getInstance().calls.clear();
		controller.pause().stop().restart().resume().newIntent(new Intent("again"));
		// The controller has no step for onActivityResult, so the test calls it directly, in the
		// middle of the sequence.
		controller.get().onActivityResult(7, 0, null);
		controller.pause().stop().destroy();

		// An exact order: each activity callback reaches the SDK once, in the order it happens.
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
				"onActivityResult", "onPause", "onStop", "onDestroy"), Sdk.getInstance().calls);
		// containsAll ignores order and repeats, so only presence is checked for DataEye and
		// Bugly.
		assertTrue(DCAgent.calls.containsAll(Arrays.asList("onResume", "onPause", "onKillProcessOrExit")));
		assertTrue(BuglyLog.lines.containsAll(Arrays.asList("BuglyLog:onPause", "BuglyLog:onRestart", "BuglyLog:onDestroy")));
		// The new intent's action must be visible through getIntent afterwards.
		assertEquals("again", controller.get().getIntent().getAction());
	}

	@Test
	public void backOpensAnExitDialogAndVolumeKeysAdjustMusic() throws Exception {
		FunmAndroid activity = launch(true).get();
		// With the SDK's exit screen off, back shows the game's own dialog titled 退出 (exit).
		QuickSDK.getInstance().showExitDialog = false;
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		// The negative button only dismisses: the game keeps running and the SDK's exit is not
		// called.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(Sdk.getInstance().calls.contains("exit"));

		QuickSDK.getInstance().showExitDialog = true;
		// With the SDK's exit screen on, back calls the SDK's exit instead of opening the dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Resets the shared singleton at once so the setting does not leak into later tests.
		QuickSDK.getInstance().showExitDialog = false;
		assertTrue(Sdk.getInstance().calls.contains("exit"));

		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Each volume key moves STREAM_MUSIC one step and is consumed: 5, then 6 after up, then 5
		// and 4 after two downs.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void pushMessageSchedulesOnlyFutureNoticesAndTheReceiverShowsThem() throws Exception {
		FunmAndroid activity = launch(true).get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		// The game's clock is Robolectric's.
		long now = ShadowSystem.currentTimeMillis() / 1000;
		// A time 60 seconds in the past schedules no alarm.
		FunmAndroid.getInstance().pushMessage("past", now - 60);
		assertNull(alarms.getNextScheduledAlarm());

		// Times are given in seconds and the alarm is set in milliseconds, so now + 3600 fires at
		// (now + 3600) * 1000.
		FunmAndroid.getInstance().pushMessage("体力已满", now + 3600);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals((now + 3600) * 1000, alarm.triggerAtTime);
		// The first notice is also saved: its text under noticeStr_0, and noticeCount 0.
		SharedPreferences preferences = activity.getSharedPreferences("funm_push", Context.MODE_PRIVATE);
		assertEquals("体力已满", preferences.getString("noticeStr_0", null));
		assertEquals(0, preferences.getInt("noticeCount", -1));

		// Firing the alarm's PendingIntent sends the broadcast; idling the main looper lets
		// PushReceiver post notification id 0.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowNotificationManager manager = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals("体力已满", shadowOf(manager.getNotification(0)).getContentText());
		// The title is the app_name string, Funm.
		assertEquals("Funm", shadowOf(manager.getNotification(0)).getContentTitle());

		// clearPush leaves no posted notification.
		activity.clearPush(activity);
		assertEquals(0, manager.size());
	}

	@Test
	public void globalLayoutTellsTheEngineWhetherTheKeyboardShows() throws Exception {
		FunmAndroid activity = launch(true).get();
		View root = activity.getWindow().getDecorView();
		// Drops launch-time calls so only the two layout passes count.
		Cocos2dxEngine.calls.clear();
		// Growing the decor by 500 px and then shrinking it back gives showKeyBoard, then
		// hideKeyBoard, one call per layout pass.
		root.layout(0, 0, root.getWidth(), root.getHeight() + 500);
		root.getViewTreeObserver().dispatchOnGlobalLayout();
		root.layout(0, 0, root.getWidth(), root.getHeight() - 500);
		root.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(Arrays.asList("showKeyBoard()", "hideKeyBoard()"), Cocos2dxEngine.calls);
	}

	@Test
	public void helpersReadTheDeviceManifestAndStrings() throws Exception {
		launch(true);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Wi-Fi maps to 1, mobile to 2 and no active network to 0, the same codes as
		// FunmHelper.getCurrentNetType.
		assertEquals(1, FunmAndroid.getNetType());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(2, FunmAndroid.getNetType());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, FunmAndroid.getNetType());

		// Starts an ACTION_VIEW activity carrying the exact URL.
		FunmAndroid.openUrl("https://example.com/news");
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.com/news", opened.getDataString());

		// An empty clipboard gives an empty string, not null.
		assertEquals("", FunmAndroid.getClipText());
		((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", "GIFT-2024"));
		assertEquals("GIFT-2024", FunmAndroid.getClipText());

		assertEquals("1.0.0", FunmAndroid.getVersion());
		assertEquals("Funm", FunmAndroid.getAppName());
		// The boolean picks between the debug and release keys; getDataEyeKey is checked both
		// ways.
		assertEquals("YOUR_BUGLY_APPID_DEBUG", FunmAndroid.getBuglyAppId(true));
		assertEquals("YOUR_DATAEYE_KEY_DEBUG", FunmAndroid.getDataEyeKey(true));
		assertEquals("YOUR_DATAEYE_KEY_RELEASE", FunmAndroid.getDataEyeKey(false));
		assertEquals("YOUR_DATAEYE_PLAT", FunmAndroid.getDataEyePlat());
	}

	@Test
	public void crashReportBreadcrumbsAndUserId() throws Exception {
		launch(true);
		// The breadcrumb appears in BuglyLog.lines with a BuglyLog: prefix, and the user id lands
		// on CrashReport.userId.
		FunmAndroid.setBuglyLog("battle");
		FunmAndroid.setBuglyUserId("player-42");
		assertTrue(BuglyLog.lines.contains("BuglyLog:battle"));
		assertEquals("player-42", CrashReport.userId);
	}
}
