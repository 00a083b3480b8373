/*
 * Tells whether the device manufacturer is oppo, ignoring case.
 */
package com.zennolio.gamesdk.utils;

import android.os.Build;

public class Rom {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
