/*
 * Keeps one progress dialog in a static field and replaces it whenever a new one is shown.
 */
package com.zennolio.gamesdk.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 请求时的加载框，同一时间只有一个
 */
public class XxLoadingDialog {

    private static ProgressDialog mDialog;

    public static void showDialogForLoading(Activity activity, String msg, boolean cancelable) {
        // Closes any dialog still open before creating the new one.
        cancelDialogForLoading();
        mDialog = new ProgressDialog(activity);
        mDialog.setMessage(msg);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    public static void cancelDialogForLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second cancel does nothing.
        mDialog = null;
    }
}
