/*
 * Reads the system's auto-rotate switch.
 */
package com.zennolio.mobile.util;

import android.content.Context;
import android.provider.Settings;

public class ScreenUtil {

    /**
     * True only when the auto-rotate setting is 1; a missing setting defaults to 0 and reads as
     * off.
     */
    public static boolean isScreenChangeOpen(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
