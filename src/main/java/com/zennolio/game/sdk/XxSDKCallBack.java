/*
 * The game-supplied callback, stored by XXSDK.setCallBack. initSDK always reports 1 to
 * onInitResult, and sdkExit always reports true.
 */
package com.zennolio.game.sdk;

import com.zennolio.game.sdk.verify.XxUser;

/**
 * SDK回调接口，游戏在initSDK时传入
 */
public interface XxSDKCallBack {

    void onInitResult(int resultCode);

    void onLoginResult(XxUser user, boolean success);

    void onLogoutResult(int resultCode);

    void onPayResult(int resultCode);

    void onExitResult(boolean isExit);
}
