/*
 * This is the game activity's entry point into the SDK. initSDK stores the activity as the global
 * context, resets the float ball and session, and records the launch intent's deep link. Login and
 * logout then either run the SDK's own account flow or forward to the channel plugin named in the
 * manifest. Login chooses between a silent auto-login from saved preferences and the login dialog,
 * and logout posts "unlogin" and reports code 8 through XXSDK. Pay, verification and phone binding
 * go to the control center or to tagged dialogs, and the lifecycle hooks only show, hide or
 * destroy the float ball or refresh the deep link.
 */
package com.zennolio.game.sdk.connect;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.XxControlCenter;
import com.zennolio.gamesdk.callback.AuthenticationCallBack;
import com.zennolio.gamesdk.callback.BindPhoneCallBack;
import com.zennolio.gamesdk.dialog.XxAuthenticationTipsDialog;
import com.zennolio.gamesdk.dialog.XxBindPhoneDialog;
import com.zennolio.gamesdk.dialog.XxLoginDialog;
import com.zennolio.gamesdk.floatView.XxFloatView;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.SPUtils;

/**
 * XxAPI与SDK实现之间的连接层：自有账号走SDK自己的登录，配置了渠道插件时走XinxinUser
 */
public class XxConnectSDK {

    private static XxConnectSDK instance;

    public static XxConnectSDK getInstance() {
        if (instance == null) {
            instance = new XxConnectSDK();
        }
        return instance;
    }

    public void initSDK(Activity activity, Bundle b, XxSDKCallBack callBack) {
        // This must run before the other calls, because isXinxin, and through it login and logout,
        // reads the manifest through this context.
        XxBaseInfo.gContext = activity;
        // Clears any float ball left from an earlier session before the new callback resets the
        // user and session.
        XxFloatView.getInstance().destroy();
        XXSDK.getInstance().setCallBack(callBack);
        XxControlCenter.getInstance().setDeeplink(activity.getIntent());
        callBack.onInitResult(1);
    }

    /**
     * 没有在AndroidManifest.xml中配置渠道插件时为自有账号
     */
    public boolean isXinxin() {
        // Returns true when the XINXIN_PLUGIN meta-data is absent or empty. Any class name there
        // sends login and logout to that plugin instead.
        return TextUtils.isEmpty(XXHttpUtils.getStringFromMetaData(XxBaseInfo.gContext, XinxinUser.PLUGIN_KEY));
    }

    public void sdkLogin(Activity activity) {
        if (!isXinxin()) {
            XinxinUser.getInstance().login(activity);
            return;
        }
        // Auto-login needs both the saved flag and a non-empty saved account. XxLoginControl sets
        // the flag on success and clears it on error, and logout clears it, so a logged-out player
        // sees the dialog.
        String account = (String) SPUtils.get(activity, "account", "");
        if ((Boolean) SPUtils.get(activity, "isautologin", false) && !TextUtils.isEmpty(account)) {
            XxControlCenter.getInstance().autoLogin(activity, account,
                    (String) SPUtils.get(activity, "password", ""), null, true);
        } else {
            // The tag "XxLoginDialog" is how the dialog is found again in the fragment manager.
            new XxLoginDialog().show(activity.getFragmentManager(), "XxLoginDialog");
        }
    }

    public void sdkLogout(final Activity activity) {
        if (!isXinxin()) {
            XinxinUser.getInstance().logout();
            return;
        }
        // Only the success handler changes state: it turns auto-login off, marks islogout, and
        // sends code 8, which clears the user, session and float ball before the game's
        // onLogoutResult runs.
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("unlogin")
                .build()
                .execute(new CallBackAdapter<BaseData>(BaseData.class) {
                    @Override
                    protected void onNext(BaseData data) {
                        SPUtils.put(activity, "isautologin", false);
                        SPUtils.put(activity, "islogout", true);
                        XXSDK.getInstance().onResult(8, "logout success");
                    }
                });
    }

    public void sdkExit(Activity activity) {
        // Exit needs no SDK step, but it requires a callback already set by initSDK.
        XXSDK.getInstance().getCallBack().onExitResult(true);
    }

    public void sdkPay(Activity activity, XXPayParams payParams) {
        // The channel id is read from XxBaseInfo, which XXConfig.setAppInfo fills from the
        // manifest.
        XxControlCenter.getInstance().pay(activity, payParams, XxBaseInfo.gChannelId);
    }

    public void sdkForceVerify(Activity activity, AuthenticationCallBack callback) {
        // A session whose fcm is "1" passes at once. Any other value, null included, shows the
        // tips dialog in mode 2, and that dialog holds the callback for later.
        if ("1".equals(XxBaseInfo.gSessionObj.getFcm())) {
            callback.authenticationSucceed();
            return;
        }
        XxAuthenticationTipsDialog dialog = new XxAuthenticationTipsDialog();
        dialog.setTips(2);
        dialog.setAuthenticationCallBack(callback);
        dialog.show(activity.getFragmentManager(), "XxAuthenticationTipsDialog");
    }

    public void sdkBindPhone(Activity activity, BindPhoneCallBack callback) {
        XxBindPhoneDialog dialog = new XxBindPhoneDialog();
        dialog.setBindPhoneCallBack(callback);
        dialog.show(activity.getFragmentManager(), "XxBindPhoneDialog");
    }

    /**
     * The float ball follows the activity: it is shown on resume, hidden on pause and destroyed on
     * destroy.
     */
    public void onResume(Activity activity) {
        XxFloatView.getInstance().show();
    }

    public void onPause(Activity activity) {
        XxFloatView.getInstance().hide();
    }

    public void onDestroy() {
        XxFloatView.getInstance().destroy();
    }

    /**
     * A new intent replaces the deep link recorded at initSDK.
     */
    public void onNewIntent(Intent intent) {
        XxControlCenter.getInstance().setDeeplink(intent);
    }

    // 以下生命周期SDK无需处理
    public void onStart() {
    }

    public void onCreate(Activity activity) {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
