/*
 * Reads the orientation from the context's current configuration.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;

public class ScreenUtils {

    /** Configuration.ORIENTATION_PORTRAIT(1) 或 ORIENTATION_LANDSCAPE(2) */
    public static int getScreenOrientation(Context context) {
        // Reflects the configuration at call time, so the value changes after rotation.
        return context.getResources().getConfiguration().orientation;
    }
}
