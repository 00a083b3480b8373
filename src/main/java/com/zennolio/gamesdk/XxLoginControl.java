/*
 * Posts the "login" request with account and password and turns the answer into session state. On
 * success it stores the session object, the saved credentials and the auto-login flags, then XXSDK
 * reports the user. On error a toast is shown and XXSDK reports a null user.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.SPUtils;

/**
 * 账号密码登录：成功后保存账号供下次自动登录
 */
public class XxLoginControl {

    private static XxLoginControl instance;

    public static XxLoginControl getInstance() {
        if (instance == null) {
            instance = new XxLoginControl();
        }
        return instance;
    }

    /**
     * The context is cast to Activity for the progress dialog, so it must be an activity.
     */
    public void startAutoLogin(final Context context, final String userName, final String passwd, String token,
                               boolean isLoadingDissmiss) {
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("login")
                .addParams("uname", userName)
                .addParams("pwd", passwd)
                .isShowprogressDia(isLoadingDissmiss, (Activity) context)
                .build()
                .execute(new Callback<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onNext(LoginReturn data) {
                        // The session is set before onLoginResult, so code run from the game's
                        // callback already reads the new session.
                        XxBaseInfo.gSessionObj = data;
                        SPUtils.put(context, "account", userName);
                        SPUtils.put(context, "password", passwd);
                        SPUtils.put(context, "isautologin", true);
                        SPUtils.put(context, "islogout", false);
                        // Through onLoginResult, a successful login also shows the float ball.
                        XXSDK.getInstance().onLoginResult(new XxUser(data.getUid(), data.getToken()));
                    }

                    @Override
                    protected void onError(int code, String error) {
                        ToastUtils.toastShow(context, error);
                        // Clearing the flag makes the next sdkLogin show the login dialog instead
                        // of retrying auto-login. The saved account is kept.
                        SPUtils.put(context, "isautologin", false);
                        XXSDK.getInstance().onLoginResult(null);
                    }
                });
    }
}
