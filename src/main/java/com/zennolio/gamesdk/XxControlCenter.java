/*
 * Holds SDK-wide control logic behind a lazily created singleton. It reads login state from the
 * global session object, and getSessionId and getUserID also require a current XXSDK user. Before
 * showing the pay dialog it may show a real-name tip when the session asks for one. It maps public
 * orientation constants to ActivityInfo values, and turns an os=1, type=1 deep link into a
 * floating button that a Handler shows and later removes. Auto-login and post-registration login
 * both go to XxLoginControl.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.deeplink.floatlink.XxDeeplinkFloat;
import com.zennolio.gamesdk.dialog.XxAuthenticationTipsDialog;
import com.zennolio.gamesdk.dialog.XxPayDialog;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.logreport.PointUtils;

/**
 * SDK管控中心类
 * 
 */
public class XxControlCenter {

	private static final String TAG = "XxControlCenter";

	private static XxControlCenter instance;
	
	/**
	 * Starts true; this class only exposes it through the accessors below.
	 */
	private boolean isContinue = true;
	//Deeplink 浮点按钮显示时间
	private int showDeeplinkFloatTime = 1800000;

	public boolean isContinue() {
		return isContinue;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	/**
	 * Built on the first call; popupHandler is created at the same moment on the calling thread.
	 */
	public static XxControlCenter getInstance() {

		if (instance == null) {
			instance = new XxControlCenter();
		}
		return instance;
	}

	/**
	 * 判断该用户是否处于登录状态
	 * 
	 * @param context
	 * @return true 已登录 false 未登录
	 */
	public boolean isLogin(Context context) {
		// Dereferences the global session directly, so it must be called only after a login has
		// set XxBaseInfo.gSessionObj.
		return !TextUtils.isEmpty("" + XxBaseInfo.gSessionObj.getUid());
	}

	/**
	 * 获取登录用户账户
	 * 
	 * @param context
	 * @return 用户账户名
	 */
	public String getAccount(Context context) {
		return XxBaseInfo.gSessionObj.getUname();
	}

	/**
	 * 创建并显示选择支付渠道的dialog
	 * 
	 * @param context
	 */
	public void pay(Context context, XXPayParams info, String payPlatform) {
		// 是否需要实名提示，1提示
		int show = 0;
		if (XxBaseInfo.gSessionObj != null) {
			LoginReturn.Sm_s sm = XxBaseInfo.gSessionObj.getSm_s();
			if (sm != null) {
				show = sm.getYs_0001();
			}
		}
		// When the session's flag is 1 and the fcm field is not "1", the tip dialog is shown and
		// payment stops.
		if (show == 1) {
			if (!XxBaseInfo.gSessionObj.getFcm().equals("1")) {
				XxAuthenticationTipsDialog tipsDialog = new XxAuthenticationTipsDialog();
				tipsDialog.setTips(1);
				tipsDialog.show(((Activity) XxBaseInfo.gContext).getFragmentManager(), "XxAuthenticationTipsDialog");
				return;
			}
		}
		// A missing order aborts with a toast, a log line and a tracking point.
		if (info == null) {
			ToastUtils.toastShow(context, "获取订单参数失败，请重新下单");
			Log.e("xinxin", "获取订单参数失败，请重新下单");
			PointUtils.getBurialPoint("get_pay_params_null", "");
			return;
		}
		XxPayDialog payDialog = new XxPayDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable("payParams", info);
		bundle.putString("payPlatform", payPlatform);
		payDialog.setArguments(bundle);
		// Transactions use commitAllowingStateLoss, so showing the dialog does not throw when the
		// Activity has already saved its state.
		if (!payDialog.isAdded() && !payDialog.isVisible() && !payDialog.isRemoving()) {
			((Activity) context).getFragmentManager().beginTransaction()
					.add(payDialog, "XxPayDialog")
					.commitAllowingStateLoss();
		} else {
			((Activity) context).getFragmentManager().beginTransaction()
					.show(payDialog).commitAllowingStateLoss();
		}
	}

	public void setScreenOrientation(int screenOrientation) {
		// Starts as SENSOR, so unknown values act like AUTO; for example, 1 becomes
		// SENSOR_LANDSCAPE.
		int value = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
		switch (screenOrientation) {
		case XxAPI.SCREEN_ORIENTATION_PORTRAIT:
			value = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;// 竖屏
			break;
		case XxAPI.SCREEN_ORIENTATION_LANDSCAPE:
			value = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;// 横屏
			break;
		case XxAPI.SCREEN_ORIENTATION_AUTO:
			value = ActivityInfo.SCREEN_ORIENTATION_SENSOR;// 默认
			break;
		default:
			break;
		}
		XxBaseInfo.screenOrientation = value;

	}

	/**
	 * 调用自动登录方法
	 * 
	 * @param context
	 * @param userName
	 * @param passwd
	 * @param token
	 * @param isLoadingDissmiss
	 */
	public void autoLogin(Context context, String userName, String passwd,String token,
			boolean isLoadingDissmiss) {

		XxLoginControl.getInstance().startAutoLogin(context, userName, passwd, token,
				isLoadingDissmiss);

	}

	/**
	 * 获取用户登录后的sessionid
	 * 
	 * @param context
	 *            Context
	 * @return sessionid
	 */
	public String getSessionId(Context context) {

		// Returns null unless both the session and an XXSDK user exist; the token comes from the
		// XXSDK user, not the session object.
		if (!isLogin(context)) {
			return null;
		}
		if (XXSDK.getInstance().getUser() != null) {
			return XXSDK.getInstance().getUser().getToken();
		}
		return null;
	}

	/**
	 * 获取登录用户ID
	 * 
	 * @return 用户账户id
	 */
	public String getUserID() {
		// The XXSDK user only gates the result; the uid itself is taken from the global session.
		if (XXSDK.getInstance().getUser() != null) {
			return "" + XxBaseInfo.gSessionObj.getUid();
		} else {
			return null;
		}
	}

	public String getVersion() {
		return XxBaseInfo.gVersion;
	}

	// 注册成功自动登录
	public void registerSuccess(Context context, String userName, String passWd,
			String token, boolean isLoadingDissmiss) {
		// Registration reuses the auto-login path with the new credentials.
		autoLogin(context, userName, passWd, token, isLoadingDissmiss);

	}

	public void setDeeplink(Intent intent){
		Uri uri = intent.getData();

		if (uri != null) {
			Log.i("XXDeeplink", uri.toString() + ":" + uri.getHost());
			try
			{
				// A missing or non-numeric os or type throws NumberFormatException, which the
				// catch below turns into a log line.
				int os = Integer.valueOf(uri.getQueryParameter("os"));
				int type = Integer.valueOf(uri.getQueryParameter("type"));
				Log.i("XXDeeplink", "dispatchUribuffer:"+os+"type:"+type);
				// Only os=1 with type=1 acts: the float is created after 1000 ms and destroyed
				// after showDeeplinkFloatTime, 1800000 ms, which is 30 minutes.
				if (os == 1) {
					if (type == 1) {
						popupHandler.sendEmptyMessageDelayed(0, 1000);
						popupHandler.sendEmptyMessageDelayed(1, showDeeplinkFloatTime);
					}
				}
			}catch (Exception e){
				Log.e(TAG, "Uri Parse Error");
			}

		}


	}

	/**
	 * Bound to the Looper of the thread that constructs the singleton; what 0 creates the float on
	 * the global context cast to Activity, and what 1 removes it.
	 */
	private Handler popupHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				XxDeeplinkFloat.getInstance().createFloat((Activity)XxBaseInfo.gContext);
			}else if (msg.what == 1) {
				XxDeeplinkFloat.getInstance().destroyLinkFloat();
			}
		}
	};
}
