/*
 * Bridges the game's native code and the QuickSDK channel SDK on Android. Native callers enter
 * through the static j-methods and pay, which pack their arguments into a Message for the static
 * handler; the handler then runs login, role reporting, payment or logout. SDK results come back
 * through the notifiers registered in initQkNotifiers and reach native code through loginedBack,
 * changeAccount and noticePlatInitSucc. Account, session, channel and role details live in static
 * fields shared by these paths, so submitRoleInfo should run before payHandler, and init must run
 * before a logout message is handled.
 */
package com.selnoren.funm.platform;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.lanvolia.quick.R;
import com.selnoren.funm.FunmAndroid;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Platform adapter whose single live instance is stored by init; most lifecycle overrides call the
 * base class first and then forward the same event to the SDK.
 */
public class ZQgamePlatform extends PlatformBase implements View.OnClickListener {

	private static final String TAG = "QuickPlatform";
	
	private static final String BUGLY_LOG_LOGIN_SUCC = "loginSuccess";
	private static final String BUGLY_LOG_SHOW_LOGIN = "showLogin";
	
	/**
	 * Values for Message.what that handler dispatches on; SDK_LOGOUT, declared further down, takes
	 * 4, so a new code must not reuse 0 to 4.
	 */
	private static final int SHOW_LOGIN = 0;
	private static final int SUBMIT_ROLE_INFO = 1;
	private static final int PAY_HANDLER = 2;
	private static final int RE_INIT = 3;

	/**
	 * Multiplier for the order count in payHandler: a money value of 6 gives a count of 5000 * 6 =
	 * 30000.
	 */
	private static int _moneyRate = 5000;
	/**
	 * Product code and key are passed to Sdk.init from both initSdk and
	 * onRequestPermissionsResult, so both call sites use these same values.
	 */
	private static String _productCode = "YOUR_PRODUCT_CODE";
	private static String _productKey = "YOUR_PRODUCT_KEY";
	private static String _sAppId = "YOUR_APP_ID";
	private static String _platformId = "0";
	/**
	 * Empty until the first login success, then holds the last UID; the login notifier compares it
	 * with the next UID to detect a different account.
	 */
	private static String _account = "";
	private static TreeMap<String, String> _paymaps = null;
	private static ZQgamePlatform _instance = null;
	private static boolean _isInitSuccess =false;
	/**
	 * Set by a successful account switch and cleared by the next showLogin, which then reports the
	 * stored session instead of opening the SDK login.
	 */
	private static boolean _isChangeAccount = false;

    /**
     * Implemented in native code; changeAccount is called with four empty strings after logout
     * success, login failure, or a login by a UID different from the stored one.
     */
    public native static void loginedBack(String session,String channelId,String channelType,String account);
    public native static void changeAccount(String session,String channelId,String channelType,String account);
    public native static void noticePlatInitSucc();
    
	/**
	 * Updated by submitRoleInfo only from non-empty values and read again by payHandler, so they
	 * keep the last reported role between calls.
	 */
	private static String _roleId;
	private static String _roleName;
	private static String _roleLevel;
	private static String _roleCreateTime;
	private static String _serverId;
	private static String _serverName;

	/**
	 * Set on login or switch success; the channel id is the SDK channel type written as a decimal
	 * string.
	 */
	private static String _channelId;
    private static String _session;
    
    private static String _accid;
    private static String _ext;

    private static boolean applyingOrderID = false;
    private static long applyingOrderTime = 0;
    private static String createOrderUrl;
    private final static int SDK_LOGOUT = 4;

	/**
	 * Returns null until init has run on an instance.
	 */
	public static ZQgamePlatform getInstance() {
		return _instance;
  
	}

	/**
	 * Posts SHOW_LOGIN while _isInitSuccess is false; otherwise it posts RE_INIT, which the
	 * handler does not act on.
	 */
	public static void jShowLogin() {
		Log.d(TAG, "jShowLogin");
		if (!_isInitSuccess) {
			Message msg = new Message();
			msg.what = SHOW_LOGIN;
			msg.obj = "";

			handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RE_INIT;
			msg.obj = "";

			handler.sendMessage(msg);
		}
		
	}

	/**
	 * Copies every argument into a Bundle under its own name; submitRoleInfo calls equals on
	 * typeStr, serverId, serverName, roleId, roleName, roleLevel and serverTime, so these must be
	 * non-null.
	 */
	public static void jSubmitRoleInfo(String typeStr, String serverId, String serverName, String roleId, String roleName, String roleLevel, 
			String balance, String partyName, String vipLevel, String serverTime) {
		Log.d(TAG, "jSubmitRoleInfo"+typeStr);

		Bundle bundle = new Bundle();
		bundle.putString("typeStr", typeStr);
		bundle.putString("serverId", serverId);
		bundle.putString("serverName", serverName);
		bundle.putString("roleId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putString("roleLevel", roleLevel);
		bundle.putString("balance", balance);
		bundle.putString("partyName", partyName);
		bundle.putString("vipLevel", vipLevel);
		bundle.putString("serverTime", serverTime);

		Message msg = new Message();
		msg.what = SUBMIT_ROLE_INFO;
		msg.setData(bundle);

		handler.sendMessage(msg);
	}
	
	public static void pay(String outOrdId, String productName, String currencyName, String serverId, String serverName, String dextData, 
			String roleId, String roleName, String vipLevel, int roleLevel, float money, int moneyRate){
		Log.d(TAG, "pay"+money+"-"+serverId+"-"+vipLevel);
    	// Packs the ids for the SDK extras parameter, e.g. serverId "s1", roleId "r9" and outOrdId
    	// "o5" give "s1,r9,o5,0".
    	String callBackInfo =serverId + "," + roleId + ","+ outOrdId + ",0";

		Bundle bundle = new Bundle();
		bundle.putFloat("money", money);
		bundle.putString("productName", productName);
		bundle.putInt("count", 1);
		bundle.putString("callBackInfo", callBackInfo);
		bundle.putString("serverId", serverId);
		bundle.putString("serverName", serverName);
		bundle.putString("roleId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putString("vipLevel", vipLevel);
		// Stored as a string because payHandler hands it straight to
		// GameRoleInfo.setGameUserLevel.
		bundle.putString("roleLevel", String.valueOf(roleLevel));
		
		Message msg = new Message();
		msg.what = PAY_HANDLER;
		msg.setData(bundle);
		
		handler.sendMessage(msg);
	}

	/**
	 * Only records the account id; no SDK call is made here.
	 */
	public static void jPlatformLoginBack(String accid) {
		Log.d(TAG, "jShowLogin" + accid);
		_accid = accid;
	}

	/**
	 * Deferred through the handler, which calls onLogOut on _instance.
	 */
	public static void jLogOut() {
		Message msg = new Message();
		msg.what = SDK_LOGOUT;
		handler.sendMessage(msg);
	}

	public static void showLogin() {
		Log.d(TAG, "showLogin");
		FunmAndroid.setBuglyLog(BUGLY_LOG_SHOW_LOGIN);
		// A pending account switch already has a session, so it is reported to native code
		// directly and the flag is cleared to make the next call open the SDK login again.
		if (_isChangeAccount) {
			ZQgamePlatform.loginedBack(_session, _channelId, _channelId, _account);
			_isChangeAccount = false;
		} else {
			User.getInstance().login((Activity)_mainActivity);
		}
		
	}
	
	public static void payHandler(Bundle bundle) {
		Log.d(TAG, "payHandler");
 
		// The cast truncates, so 6.9 becomes an amount of 6 and a count of 30000.
		int money = (int)bundle.getFloat("money");
		String productName = bundle.getString("productName");
		String callBackInfo = bundle.getString("callBackInfo");

		// Server and role names and ids come from the static fields last set by submitRoleInfo;
		// only level and VIP level come from this payment's bundle.
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(_serverId);
		roleInfo.setServerName(_serverName);
		roleInfo.setGameRoleName(_roleName);
		roleInfo.setGameRoleID(_roleId);
		roleInfo.setGameUserLevel(bundle.getString("roleLevel"));
		roleInfo.setVipLevel(bundle.getString("vipLevel"));
		roleInfo.setGameBalance("0");
		roleInfo.setPartyName("无帮派");
		roleInfo.setRoleCreateTime(_roleCreateTime);
		roleInfo.setGameRolePower("0");

		OrderInfo orderInfo = new OrderInfo();
		// A random UUID with its dashes removed gives a 32-character order id, so every payment
		// call gets a new id.
		orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));
		orderInfo.setGoodsName(productName);
		orderInfo.setCount(_moneyRate * money);
		orderInfo.setAmount(money);
		orderInfo.setGoodsID("101");
		orderInfo.setExtrasParams(callBackInfo);
		// The role is reported again just before paying, with false as the flag, so the SDK holds
		// the role that matches this order.
		User.getInstance().setGameRoleInfo((Activity)_mainActivity, roleInfo, false);
		Payment.getInstance().pay((Activity)_mainActivity, orderInfo, roleInfo);
	}

	/**
	 * When the SDK shows its own exit dialog it handles the exit; otherwise a local confirm dialog
	 * is shown.
	 */
	public void exit() {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit((Activity)_mainActivity);
		} else {

			// Confirming calls the SDK exit, finishes the activity and ends the process;
			// cancelling only closes the dialog.
			new AlertDialog.Builder(_mainActivity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Sdk.getInstance().exit((Activity)_mainActivity);
					((Activity)_mainActivity).finish();
					System.exit(0);
				}
			}).setNegativeButton("取消", null).show();

		}
	}

	// RE_INIT messages are not handled
	private static Handler handler = new Handler() {

		// Routes each message code to its static worker; any other code, including RE_INIT, falls
		// through to the base handler only.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SHOW_LOGIN) {
				showLogin();
			} else if (msg.what == SUBMIT_ROLE_INFO) {
				submitRoleInfo(msg.getData());
			} else if (msg.what == PAY_HANDLER) {
				payHandler(msg.getData());
			} else if (msg.what == SDK_LOGOUT) {
				_instance.onLogOut();
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Reports a role to the SDK and caches non-empty values for payHandler.
	 */
	public static void submitRoleInfo(Bundle bundle) {

		// These defaults go to the SDK when the bundle value is empty; the cached statics then
		// keep their earlier value instead of the default.
		String roleId = "1001";
		String roleName = "角色名字";
		String roleLevel = "1";

		// getString returns null for a missing key, and equals is called outside the try, so every
		// key checked here must be present in the bundle.
		if (!bundle.getString("roleId").equals("")) {
			_roleId = roleId = bundle.getString("roleId");
		}
		if (!bundle.getString("roleName").equals("")) {
			_roleName = roleName = bundle.getString("roleName");
		}
		if (!bundle.getString("roleLevel").equals("")) {
			_roleLevel = roleLevel = bundle.getString("roleLevel");
		}
		if (!bundle.getString("serverId").equals("")) {
			_serverId = bundle.getString("serverId");
		}
		if (!bundle.getString("serverName").equals("")) {
			_serverName = bundle.getString("serverName");
		}
		if (!bundle.getString("serverTime").equals("")) {
			_roleCreateTime = bundle.getString("serverTime");
		}
		GameRoleInfo roleInfo = new GameRoleInfo();
		try {
			roleInfo.setServerID(_serverId);
			roleInfo.setServerName(_serverName);
			roleInfo.setGameRoleName(roleName);
			roleInfo.setGameRoleID(roleId);
			roleInfo.setVipLevel(bundle.getString("vipLevel"));
			roleInfo.setGameBalance(bundle.getString("balance"));
			roleInfo.setGameUserLevel(roleLevel);
			roleInfo.setPartyName(bundle.getString("partyName"));
			roleInfo.setRoleCreateTime(_roleCreateTime);
			
			roleInfo.setPartyId("0");
			roleInfo.setGameRoleGender("0");

			roleInfo.setGameRolePower("0");
			roleInfo.setPartyRoleId("0");
			roleInfo.setPartyRoleName("无");

			roleInfo.setProfessionId("0");
			roleInfo.setProfession("0");

			roleInfo.setFriendlist("无");

			// A typeStr of "1" passes true as the setGameRoleInfo flag; every other value passes
			// false.
			if (bundle.getString("typeStr").equals("1")) {
				User.getInstance().setGameRoleInfo((Activity)_mainActivity, roleInfo, true);
			} else {
				User.getInstance().setGameRoleInfo((Activity)_mainActivity, roleInfo, false);
			}
		} catch (Exception e) {
			// Failures while filling or sending the role are only logged, so the cached statics
			// above are still updated.
			Log.e("devtag", "roleInfo error" + e.toString());
		}

	}

	/**
	 * Storing this instance makes getInstance and the SDK_LOGOUT branch of the handler usable.
	 */
	@Override
	public boolean init(Context context) {
		Log.d(TAG, "init");
		super.init(context);
		_instance = this;
		return true;
	}

	/**
	 * SDK setup starts here and may finish later in onRequestPermissionsResult if permissions
	 * still have to be granted.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate:");
		initSdk(savedInstanceState);
	}

	/**
	 * Forwards the login event to the main activity class.
	 */
	public static void onSdkLogined() {
		Log.d(TAG, "onSdkLogined:");
		FunmAndroid.getInstance().onSdkLogined();
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Each lifecycle override calls the base class first and then passes the same event to the SDK
	 * with the main activity.
	 */
	@Override
	public void onStart() {
		Log.d(TAG, "onStart");
		super.onStart();
		Sdk.getInstance().onStart((Activity)_mainActivity);
	}

	@Override
	public void onRestart() {
		Log.d(TAG, "onRestart");
		super.onRestart();
		Sdk.getInstance().onRestart((Activity)_mainActivity);
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
		Sdk.getInstance().onResume((Activity)_mainActivity);
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
		Sdk.getInstance().onPause((Activity)_mainActivity);
	}

	@Override
	public void onStop() {
		Log.d(TAG, "onStop");
		super.onStop();
		Sdk.getInstance().onStop((Activity)_mainActivity);
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
		Sdk.getInstance().onDestroy((Activity)_mainActivity);
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult");
		// Init runs once the player has granted both permissions that initSdk asked for.
		if (requestCode == 1 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			initQkNotifiers();
			Sdk.getInstance().init((Activity)_mainActivity, _productCode, _productKey);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK gets the activity result after the base class, with the same codes and data.
		Sdk.getInstance().onActivityResult((Activity)_mainActivity, requestCode, resultCode, data);
	}
	
	/**
	 * Asks the SDK to log out; the outcome arrives through the logout notifier.
	 */
	@Override
	public void onLogOut() {
		Log.d(TAG, "onLogOut:");
		User.getInstance().logout((Activity)_mainActivity);
	}
	
	/**
	 * Sets landscape mode, initializes the SDK when both permissions are already granted and
	 * otherwise requests them with code 1.
	 */
	private void initSdk(Bundle savedInstanceState) {
		Log.d(TAG, "initSdk1:");

		QuickSDK.getInstance().setIsLandScape(true);

		try  {
			String[] perms = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
			// Notifiers are set before Sdk.init so the init result reaches the init notifier.
			if(ContextCompat.checkSelfPermission(_mainActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED&&ContextCompat.checkSelfPermission(_mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){  
			    //可以初始化方法  
				initQkNotifiers();
				Sdk.getInstance().init((Activity)_mainActivity, _productCode, _productKey);
			
			}else  
			{  
			    //动态申请权限
			    ActivityCompat.requestPermissions((Activity)_mainActivity, perms, 1);
			}
		}   
		catch (Exception e) {
			// If the check itself throws, the request goes through the main activity instance
			// instead.
			ActivityCompat.requestPermissions(FunmAndroid.getInstance(), new String[] {Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
		} 

		// Runs on every path, even while permissions are still pending and the SDK is not yet
		// initialized.
		Sdk.getInstance().onCreate((Activity)_mainActivity);
	}
	/**
	 * Registers the callbacks through which the SDK reports init, login, logout, switch, pay and
	 * exit results.
	 */
	private void initQkNotifiers() {
		
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// Tells native code that SDK init succeeded; init failure does nothing.
				noticePlatInitSucc();
			}

			@Override
			public void onFailed(String error, String trace) {
			}
		}).setLoginNotifier(new LoginNotifier() {      //帐号登陆回调
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {

					// An empty _account means no earlier login, so only a different non-empty
					// earlier UID makes native code drop the old account first.
					if (!_account.equals("") && !_account.equals(userInfo.getUID())) {
						ZQgamePlatform.changeAccount("", "", "", "");
					}

					_account = userInfo.getUID();
					_session = userInfo.getToken();
					_channelId = String.valueOf(Extend.getInstance().getChannelType());
					Log.d(TAG, "_account:" + _account + " ; _channelId:" + _channelId);
					// The channel id is passed for both the channel id and the channel type.
					ZQgamePlatform.loginedBack(_session, _channelId, _channelId, _account);
				}
			}

			@Override
			public void onCancel() {
				toastMakeText("取消登陆");
			}

			@Override
			public void onFailed(String error, String trace) {
				toastMakeText("登陆失败:" + error);
				// Native code is told the account is cleared after the failure toast.
				ZQgamePlatform.changeAccount("", "", "", "");
			}

		}).setLogoutNotifier(new LogoutNotifier() {        //帐号注销回调
			@Override
			public void onSuccess() {
				toastMakeText("注销成功");
				ZQgamePlatform.changeAccount("", "", "", "");
			}

			@Override
			public void onFailed(String error, String trace) {
				toastMakeText("注销失败:" + error);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() { //帐号切换回调
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					_account = userInfo.getUID();
					_session = userInfo.getToken();
					_channelId = String.valueOf(Extend.getInstance().getChannelType());
					Log.d(TAG, "_account:" + _account + " ; _channelId:" + _channelId);
					ZQgamePlatform.changeAccount(_session, _channelId, _channelId, _account);
					// Native code already received the new account; the flag makes the next
					// showLogin report it instead of opening the SDK login.
					ZQgamePlatform._isChangeAccount = true;
				}

			}

			@Override
			public void onFailed(String error, String trace) {
				toastMakeText("切换账号失败:" + error);

			}

			@Override
			public void onCancel() {
				toastMakeText("取消切换账号");
			}
		}).setPayNotifier(new PayNotifier() {//支付回调
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {

			}

			@Override
			public void onFailed(String cpOrderID, String error, String trace) {

			}

			@Override
			public void onCancel(String cpOrderID) {

			}
		}).setExitNotifier(new ExitNotifier() {
			// Finishes the activity and ends the process once the SDK confirms the exit.
			@Override
			public void onSuccess() {
				((Activity)_mainActivity).finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String error, String trace) {
				toastMakeText("退出失败：" + error);
			}
		});
		
	}
	
	/**
	 * Short toast on the main activity, used by the notifiers to show results.
	 */
	protected static void toastMakeText(String text) {
		Toast.makeText(_mainActivity, text, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	/**
	 * The back key opens the exit flow; volume keys are consumed and applied to the music stream.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first back-key press triggers exit, not repeats or the release, and the event
		// is still returned unconsumed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			Log.d(TAG, "keyBack");
			exit();		
		} else if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE)
        {
			// Mute toggles the mute state where the system has that adjustment (API 23).
			int direction = AudioManager.ADJUST_SAME;
			if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
			{
				direction = AudioManager.ADJUST_LOWER;
			}
			else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
			{
				direction = AudioManager.ADJUST_RAISE;
			}
			else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				direction = AudioManager.ADJUST_TOGGLE_MUTE;
			}
			
			// Only the press adjusts volume and returns true; the key release falls through and
			// returns false.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				
	            AudioManager audioManager = (AudioManager)_mainActivity.getSystemService(Context.AUDIO_SERVICE);
	            // Adjusts the music stream, shows the system volume UI and plays the feedback
	            // sound.
	            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	            return true;	            
	        }
        }
		return false;
	}

	@Override
	public String wechatLogin() {
		// Returns the fstrings entry stored under the key wechat_login.
		return getStringByKey("wechat_login");
	}

	private static HashMap<String, String> _stringMap = null;
	/**
	 * Parses the raw fstrings resource once into a shared map, then answers each lookup from that
	 * map.
	 */
	public String getStringByKey(String key) {
		// The map is created before parsing, so a parse error leaves a partly filled map that is
		// not parsed again.
		if (_stringMap == null) {
			_stringMap = new HashMap<String, String>();

			Resources r = _mainActivity.getResources();
			XmlPullParser xrp = Xml.newPullParser();

			InputStream in = r.openRawResource(R.raw.fstrings);
			try {
				xrp.setInput(in, "utf-8");

				int nEventType = xrp.getEventType();

				while (nEventType != XmlPullParser.END_DOCUMENT) {
					if (nEventType == XmlPullParser.START_TAG) {
						if (xrp.getName().equals("string")) {
							// The first attribute of each string tag is the key and its text is
							// the value; a repeated key replaces the earlier value.
							_stringMap.put(xrp.getAttributeValue(0), xrp.nextText());
						}
					}

					// Moves to the next parser event.
					nEventType = xrp.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		// A key that is not in the map gives an empty string, not null.
		if (_stringMap.containsKey(key)) {
			return _stringMap.get(key);
		} else {
			return "";
		}
	}


}
