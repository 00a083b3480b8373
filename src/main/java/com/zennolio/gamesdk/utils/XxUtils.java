/*
 * Looks up resource ids by type and name in the app's package, and reads the display size in
 * pixels.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;

import com.zennolio.gamesdk.net.status.XxBaseInfo;

public class XxUtils {

    /** 按名字查资源id，如 addRInfo("layout", "xinxin_dialog_login") */
    public static int addRInfo(String type, String name) {
        // Reads the global gContext, so it must be set before the first lookup; an unknown name
        // returns 0.
        Context context = XxBaseInfo.gContext;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Whole pixel counts returned as float.
     */
    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
