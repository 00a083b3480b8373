/*
 * Initialises X5, then starts the game screen and finishes the init screen.
 */
package com.zennolio.mobile.webview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.zennolio.mobile.activity.XinxinH5GameActivity;

public class X5Handler {

    public static void initQbSdk(Application application, final Activity activity) {
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i("xinxin", "X5 core loaded: " + isX5);
                activity.startActivity(new Intent(activity, XinxinH5GameActivity.class));
                activity.finish();
            }
        });
    }
}
