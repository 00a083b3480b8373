/*
 * Declares one no-argument callback, changePsdSucceed, returning nothing.
 */
package com.zennolio.gamesdk.dialog.callback;

public interface ChangePsdCallBack {

    void changePsdSucceed();
}
