/*
 * Called once verification passes. sdkForceVerify calls it directly when the session's fcm is "1".
 */
package com.zennolio.gamesdk.callback;

public interface AuthenticationCallBack {

    void authenticationSucceed();
}
