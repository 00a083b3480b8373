/*
 * Initialises X5, then starts the game screen and finishes the init screen. X5 answers only the
 * first initialisation in a process, so a later launch in the same process goes on at once.
 */
package com.zennolio.mobile.webview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.zennolio.mobile.activity.XinxinH5GameActivity;

public class X5Handler {

    /** What X5 last reported: true when its own core is loaded. */
    public static boolean sX5CoreLoaded;

    public static void initQbSdk(Application application, final Activity activity) {
        if (QbSdk.isTbsCoreInited()) {
            startGame(activity);
            return;
        }
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i("xinxin", "X5 core loaded: " + isX5);
                sX5CoreLoaded = isX5;
                startGame(activity);
            }
        });
    }

    private static void startGame(Activity activity) {
        activity.startActivity(new Intent(activity, XinxinH5GameActivity.class));
        activity.finish();
    }
}
