/*
 * Returns the device's ANDROID_ID from the secure settings as its identifier string.
 */
package com.zennolio.gamesdk.statistics.util;

import android.content.Context;
import android.provider.Settings;

public class Util {

    /** 设备标识：ANDROID_ID */
    public static String getDeviceParams(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
