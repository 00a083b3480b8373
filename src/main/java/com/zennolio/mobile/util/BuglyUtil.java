/*
 * Starts crash reporting with the BUGLY_APPID read from manifest metadata.
 */
package com.zennolio.mobile.util;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.zennolio.game.sdk.utils.XXHttpUtils;

public class BuglyUtil {

    public static void init(Context context) {
        CrashReport.initCrashReport(context, XXHttpUtils.getStringFromMetaData(context, "BUGLY_APPID"), false);
    }
}
