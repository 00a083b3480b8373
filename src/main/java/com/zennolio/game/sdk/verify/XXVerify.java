/*
 * Exchanges a channel user id and token for a game session by posting the "channel_login" action.
 * On success the returned session is stored globally, a user is built from its uid and token, and
 * that user goes to XXSDK.onLoginResult. On failure the cached user is cleared and null is
 * reported instead.
 */
package com.zennolio.game.sdk.verify;

import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 渠道登录校验：渠道插件登录后把渠道用户id和token交给游戏服务器，换回游戏会话
 */
public class XXVerify {
    // 程序TAG
    private static final String TAG = "XXVerify";
    /**
     * Last verified user; replaced on each successful check and reset to null on any error.
     */
    private static XxUser xxUser = null;

    public static void verify(String channelUserId, String channelToken) {
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("channel_login")
                .addParams("channel_uid", channelUserId)
                .addParams("channel_token", channelToken)
                .build()
                .execute(new Callback<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onNext(LoginReturn data) {
                        // The global session is set before notifying XXSDK, so code reacting to
                        // the login result already finds XxBaseInfo.gSessionObj filled.
                        XxBaseInfo.gSessionObj = data;
                        xxUser = new XxUser(data.getUid(), data.getToken());
                        XXSDK.getInstance().onLoginResult(xxUser);
                    }

                    @Override
                    protected void onError(int code, String error) {
                        Log.e(TAG, "渠道登录校验失败: " + error);
                        xxUser = null;
                        XXSDK.getInstance().onLoginResult(null);
                    }
                });
    }
}
