/*
 * A lazily created singleton that keeps the game's callback and the logged-in user, and turns
 * login results and numeric result codes into callback calls and float ball changes. setCallBack
 * must come first, because onLoginResult and the logout and pay branches of onResult call
 * mCallBack without a null check.
 */
package com.zennolio.game.sdk;

import android.util.Log;

import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.floatView.XxFloatView;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 持有游戏的回调和当前登录用户，把SDK的结果码分发给回调
 */
public class XXSDK {

    private static XXSDK instance;
    private XxSDKCallBack mCallBack;
    private XxUser mUser;

    public static XXSDK getInstance() {
        if (instance == null) {
            instance = new XXSDK();
        }
        return instance;
    }

    /** 新的游戏会话：保存回调，登录前没有用户 */
    public void setCallBack(XxSDKCallBack callBack) {
        mCallBack = callBack;
        mUser = null;
        XxBaseInfo.gSessionObj = new LoginReturn();
    }

    public XxSDKCallBack getCallBack() {
        return mCallBack;
    }

    public XxUser getUser() {
        return mUser;
    }

    /**
     * 登录结果：user为null表示登录失败；成功后显示悬浮球
     */
    public void onLoginResult(XxUser user) {
        // The user is stored even when it is null, so a failed login also clears any earlier user.
        mUser = user;
        if (user != null) {
            XxFloatView.getInstance().show();
        }
        mCallBack.onLoginResult(user, user != null);
    }

    /**
     * 8 注销成功；10 支付成功；11 支付失败；33 支付取消
     */
    public void onResult(int code, String msg) {
        Log.i("xinxin", "onResult " + code + " " + msg);
        switch (code) {
            case 8:
                // Logout mirrors setCallBack: it drops the user and puts an empty LoginReturn in
                // the session before the game is told.
                mUser = null;
                XxBaseInfo.gSessionObj = new LoginReturn();
                XxFloatView.getInstance().destroy();
                mCallBack.onLogoutResult(code);
                break;
            case 10:
            case 11:
            case 33:
                mCallBack.onPayResult(code);
                break;
            // Any other code, for example 9, is only logged.
            default:
                break;
        }
    }
}
