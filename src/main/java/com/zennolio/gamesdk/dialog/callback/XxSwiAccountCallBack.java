/*
 * Declares two no-argument callbacks, swiAccount and timeOutLogin, each returning nothing.
 */
package com.zennolio.gamesdk.dialog.callback;

public interface XxSwiAccountCallBack {
    void swiAccount();
    void timeOutLogin();
}
