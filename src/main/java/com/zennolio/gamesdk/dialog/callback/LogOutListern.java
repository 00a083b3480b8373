/*
 * Declares one no-argument callback, logOut; FloatMenu hands an empty implementation to
 * XxAccountDialog.
 */
package com.zennolio.gamesdk.dialog.callback;

/**
 * 悬浮窗注销
 */

public interface LogOutListern {

    void logOut();

}
