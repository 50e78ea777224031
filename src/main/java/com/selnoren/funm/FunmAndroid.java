/*
 * Hosts a Cocos2d-x game activity and connects native code to a platform plugin, DataEye
 * analytics, Bugly crash reporting, an IM library and XG push. onCreate stores the instance in a
 * static field that the static helpers read, then loads a PlatformBase subclass by reflection from
 * a string resource, and closes the activity if the plugin cannot be created or initialized. Each
 * lifecycle callback forwards to that plugin unless _isNoSDK is set, and logs to Bugly once a
 * static Handler has marked Bugly as started. Config, keyboard visibility and push tokens reach
 * native code through native methods.
 */
package com.selnoren.funm;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.lanvolia.quick.R;
import com.dataeye.DCAgent;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.selnoren.funm.platform.PlatformBase;
import com.selnoren.funm.push.PushReceiver;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FunmAndroid extends Cocos2dxActivity {
    private static String TAG = "FunmAndroid";
    static {
        System.loadLibrary("YvImSdk");
        System.loadLibrary("cocos2dcpp");
        packageName = "com.selnoren.funm.platform";
    }

    /**
     * Assigned in onCreate; the static getters dereference it, so calling them before onCreate
     * throws a NullPointerException.
     */
    private static FunmAndroid _myActivity = null;
    private static PlatformBase _platformPlugin = null;
    private static boolean _isDebugMode = false;
    /**
     * When true, lifecycle calls skip the plugin and setConfig receives "0" in place of the
     * plugin's wechatLogin value.
     */
    private static boolean _isNoSDK = false;
    private static String _pid = "";
    private static String _platformId = "0";
    private static String _appName;

	private static final String LOG_TAG_TESTIN = "TestinExternalLog";

	public static FunmAndroid getInstance() {
		return _myActivity;
	}

	private final String YV_IM_APP_ID = "YOUR_YV_IM_APP_ID";
	private NotificationManager manager;
    /**
     * Used as both the alarm request code and the preference key suffix. It restarts at 0 for
     * every new activity instance.
     */
    public int noticeCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a first launch this logs nothing, because the Bugly flag only turns true after the
		// background init below.
		setBuglyLog(BUGLY_LOG_ON_CREATE);

		_myActivity = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setAppName();

        if(_isNoSDK == false) {
            // With plat_name "Demo", this loads com.selnoren.funm.platform.DemoPlatform through its
            // no-arg constructor.
            createPlatformByName(getPlatformName());
            // 初始化平台
            if (_platformPlugin != null && _platformPlugin.init(this)) {
                // The plugin sees the saved state only after init(this) has returned true.
                _platformPlugin.onCreate(savedInstanceState);
            } else {
                Log.e(TAG, "platform init failed !!");
                // finish() only schedules the close, so onCreate returns here.
                finish();
                return;
            }
        }

        Log.d(TAG, "onCreate");

		_pid = "1";
        _platformId = FunmHelper.getPlatformId(_pid);
        // The ternary keeps the call from dereferencing the plugin when _isNoSDK is set.
        // onSdkLogined later sends the same config again with a fresh wechatLogin value.
        setConfig(getVersion(), getAppName(), _platformId, _isNoSDK ? "0" : _platformPlugin.wechatLogin());

		// 全局布局监听
		final View root = getWindow().getDecorView();
		controlKeyboardLayout(root);


		// 初始化WYIM
		YvLoginInit.initApplicationOnCreate(_myActivity.getApplication(), YV_IM_APP_ID);

		// 初始化推送
		XGPushManager.registerPush(_myActivity.getApplicationContext(),
				new XGIOperateCallback() {

					@Override
					public void onSuccess(Object data, int flag) {
						// The push token is passed to native code as its string form.
						setNotfToken(data.toString());
					}

					@Override
					public void onFail(Object data, int errCode, String msg) {
						Log.w("and_log",
								"+++ register push false. token:" + data);
					}
				});

		// Bugly and DataEye start off the calling thread. The success message is posted only after
		// initCrashReport returns, so setBuglyLog forwards nothing before that point.
		new Thread(new Runnable() {
			public void run() {
				CrashReport.initCrashReport(_myActivity.getApplicationContext(), getBuglyAppId(_isDebugMode), _isDebugMode);
				Message message = new Message();
				message.what = INIT_BUGLY_SUCCESS;
				message.obj = "";
				handler.sendMessage(message);

				//初始化DataEye
                DCAgent.setReportMode(2);
                DCAgent.setUploadInterval(30);
                DCAgent.setDebugMode(_isDebugMode);
                DCAgent.setVersion(FunmHelper.getVersion(_myActivity));
                DCAgent.initConfig(_myActivity, getDataEyeKey(_isDebugMode), _platformId);
			}
		}).start();
	}

    /**
     * Dereferences the plugin without checks, so it needs a plugin that was created and
     * initialized.
     */
    public void onSdkLogined() {
        setConfig(getVersion(), getAppName(), _platformId, _platformPlugin.wechatLogin());
        Log.d(TAG, "onSdkLogined:" + _platformId);
    }

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		super.onCreateView();
		// The chooser asks for RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// FunmAndroid should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	private View mRoot;
	private void controlKeyboardLayout(final View root) {
		mRoot = root;
		root.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						root.getWindowVisibleDisplayFrame(r);
						// A root height of 1920 with a visible bottom of 1100 gives 820, which is
						// over 100, so the keyboard counts as shown. Equal values give 0, which
						// counts as hidden. The listener runs on every layout pass, so native code
						// can get the same call repeatedly.
						int heightDifference = root.getRootView().getHeight() - r.bottom;
						boolean visible = heightDifference > 100;

						if (!visible) {
							hideKeyBoard();
						} else {
							showKeyBoard();
						}
					}
				});
	}

	public static native void hideKeyBoard();

	public static native void showKeyBoard();

    public static native void setConfig(String version, String name, String platformId, String wechatLogin);

    public static native void setNotfToken(String token);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		if(_isNoSDK == false) {
			// The plugin sees each key event first; if it returns true, the event is consumed and
			// the superclass never gets it.
			result = _platformPlugin.dispatchKeyEvent(event);
		}
		return result ? true : super.dispatchKeyEvent(event);
	}

	protected void onStart() {
		Log.d(TAG, "onStart");
		setBuglyLog(BUGLY_LOG_ON_START);
		super.onStart();
        if(_isNoSDK == false) {
            _platformPlugin.onStart();
        }
	}

	protected void onRestart() {
		Log.d(TAG, "onRestart");
		setBuglyLog(BUGLY_LOG_ON_RESTART);
		super.onRestart();
        if(_isNoSDK == false) {
		    _platformPlugin.onRestart();
        }
	}

	protected void onResume() {
		Log.d(TAG, "onResume");
		setBuglyLog(BUGLY_LOG_ON_RESUME);
	    super.onResume();
	    DCAgent.onResume(this);
        if(_isNoSDK == false) {
	        _platformPlugin.onResume();
        }
	}

	protected void onPause() {
		Log.d(TAG, "onPause");
		setBuglyLog(BUGLY_LOG_ON_PAUSE);
        super.onPause();
        DCAgent.onPause(this);
        if(_isNoSDK == false) {
		    _platformPlugin.onPause();
        }
	}

	protected void onStop() {
		Log.d(TAG, "onStop");
		setBuglyLog(BUGLY_LOG_ON_STOP);
        super.onStop();
        if(_isNoSDK == false) {
            _platformPlugin.onStop();
        }
	}

	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		setBuglyLog(BUGLY_LOG_ON_DESTROY);
		super.onDestroy();
		DCAgent.onKillProcessOrExit();
        // When onCreate calls finish() early, Android goes straight to onDestroy without onStart
        // and the other callbacks. The plugin can be null only here, hence this one null check.
        if(_isNoSDK == false && _platformPlugin != null) {
            _platformPlugin.onDestroy();
        }
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
		setBuglyLog(BUGLY_LOG_ON_ACTIVITY_RESULT);
        super.onActivityResult(requestCode, resultCode, data);
        if(_isNoSDK == false) {
            _platformPlugin.onActivityResult(requestCode, resultCode, data);
        }
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(_isNoSDK == false) {
            _platformPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
	}

	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		setBuglyLog(BUGLY_LOG_ON_NEW_INTENT);
        super.onNewIntent(intent);
        if(_isNoSDK == false) {
            _platformPlugin.onNewIntent(intent);
        }
        // Replaces the stored intent so later getIntent() calls return this new one.
        setIntent(intent);
	}

	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstanceState");
		setBuglyLog(BUGLY_LOG_ON_SAVE);
        super.onSaveInstanceState(outState);
	}

	/**
	 * These static helpers all read _myActivity, so they work only after onCreate has run.
	 */
	public static int getNetType() {
		return FunmHelper.getCurrentNetType(_myActivity);
	}

	public static void openUrl(String url) {
		FunmHelper.openUrl(_myActivity, url);
	}

	public static String getClipText() {
		return FunmHelper.getClipText(_myActivity);
	}

	public static String getVersion() {
		return FunmHelper.getVersion(_myActivity);
	}

	public static String getAppName() {
		return _appName;
	}

	private void setAppName() {
		_appName = _myActivity.getResources().getString(R.string.app_name);
	}

	public static String getPlatformName() {
		Resources resources = _myActivity.getResources();
		// A plat_name of "Qk" gives "QkPlatform", which createPlatformByName resolves as
		// com.selnoren.funm.platform.QkPlatform.
		return resources.getString(R.string.plat_name) + "Platform";
	}

    /**
     * The Boolean parameter is unboxed by the ternary, so a null argument would throw.
     */
    public static String getBuglyAppId(Boolean isDebug)
    {
        Resources resources = _myActivity.getResources();
        return isDebug ? resources.getString(R.string.bugly_appid_debug) :
                resources.getString(R.string.bugly_appid_release);
    }

    public static String getDataEyeKey(Boolean isDebug)
    {
        Resources resources = _myActivity.getResources();
        return isDebug ? resources.getString(R.string.dataeye_key_debug) :
                resources.getString(R.string.dataeye_key_release);
    }

	public static String getDataEyePlat() {
		Resources resources = _myActivity.getResources();
		return resources.getString(R.string.dataeye_plat);
	}

	private static String packageName;

	/**
	 * On the three caught exceptions it prints the trace and leaves _platformPlugin unchanged,
	 * which is null on first use. onCreate then treats the null as an init failure.
	 */
	public static void createPlatformByName(String platformName) {
		try {
			String classPath = packageName + "." + platformName;
			Log.e(TAG, classPath);
			_platformPlugin = (PlatformBase) Class.forName(classPath)
					.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancels every notification this app is currently showing.
	 */
	public void clearPush(Context context) {
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}

	// Schedules a local notification at the given time (seconds) and records it in preferences
	public void pushMessage(String noticeStr, long timestamp) {
		// Shown notifications are cleared even when the time has already passed and nothing gets
		// scheduled.
		clearPush(_myActivity);
		// The argument is in seconds. For example, 100 becomes 100000 ms, which is far in the
		// past, so no alarm is set.
		long triggerAtMillis = timestamp * 1000L;
		if (triggerAtMillis > System.currentTimeMillis()) {
			Intent intent = new Intent(this, PushReceiver.class);
			intent.putExtra("noticeId", noticeCount);
			intent.putExtra("noticeStr", noticeStr);
			// Each id is a distinct request code, so earlier alarms survive. A recreated activity
			// starts again at 0, and FLAG_UPDATE_CURRENT then replaces the pending intent already
			// stored under that id.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, noticeCount, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
			alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
			SharedPreferences preferences = getSharedPreferences("funm_push", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// Keys carry the id, so id 2 writes tiemstamp_2 and noticeStr_2. The value stored
			// under "noticeCount" is the last id written, not a total.
			editor.putLong("tiemstamp_" + noticeCount, triggerAtMillis);
			editor.putString("noticeStr_" + noticeCount, noticeStr);
			editor.putInt("noticeCount", noticeCount);
			// commit() writes synchronously before the counter advances.
			editor.commit();
			noticeCount++;
		}
	}

	private static final int INIT_BUGLY_SUCCESS = 0;

	/**
	 * Created when the class initializes, so it is bound to that thread's looper; it handles only
	 * the Bugly-ready message.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case INIT_BUGLY_SUCCESS:
					_isInitBuglySuccess = true;
					break;
			}
			super.handleMessage(msg);
		}
	};

	private static final String BUGLY_LOG = "BuglyLog";
    private static final String BUGLY_LOG_ON_CREATE = "onCreate";
    private static final String BUGLY_LOG_ON_START = "onStart";
    private static final String BUGLY_LOG_ON_RESTART = "onRestart";
    private static final String BUGLY_LOG_ON_PAUSE = "onPause";
    private static final String BUGLY_LOG_ON_RESUME = "onResume";
    private static final String BUGLY_LOG_ON_STOP = "onStop";
    private static final String BUGLY_LOG_ON_DESTROY = "onDestroy";
    private static final String BUGLY_LOG_ON_ACTIVITY_RESULT = "onActivityResult";
    private static final String BUGLY_LOG_ON_NEW_INTENT = "onNewIntent";
    private static final String BUGLY_LOG_ON_SAVE = "onSaveInstanceState";
	private static boolean _isInitBuglySuccess = false;
	/**
	 * Messages logged before Bugly reports ready are dropped, not queued.
	 */
	public static void setBuglyLog(String message)
    {
		if (_isInitBuglySuccess) {
			BuglyLog.d(BUGLY_LOG, message);
		}
    }

    /**
     * Goes to CrashReport directly, without checking the ready flag that setBuglyLog checks.
     */
    public static void setBuglyUserId(String userId) {
		CrashReport.setUserId(userId);
	}

}
