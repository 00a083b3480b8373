/*
 * Detects a display cutout on an Activity's window and reads the system status bar height in
 * pixels.
 */
package com.zennolio.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowInsets;

public class NotchUtils {

    /** 屏幕是否有刘海 */
    public static boolean hasNotch(Context context) {
        // Only an Activity has a window to inspect, so any other context reports no notch.
        if (!(context instanceof Activity)) {
            return false;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null until the decor view is attached, which also gives false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the system has no such dimension, and 0 pixels is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
