/*
 * Reads the app's manifest meta-data through the package manager. The int getter falls back to 0
 * and the string getter to null when the package info cannot be found.
 */
package com.zennolio.game.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * 读取AndroidManifest.xml中的meta-data配置
 */
public class XXHttpUtils {

    public static int getIntFromMetaData(Context context, String key) {
        return getIntFromMetaData(context.getPackageName(), context.getPackageManager(), key);
    }

    /**
     * Bundle.getInt also gives 0 for a missing key or a non-int value, so callers cannot tell a
     * stored 0 from an unset key.
     */
    public static int getIntFromMetaData(String packageName, PackageManager pm, String key) {
        Bundle data = getMetaData(packageName, pm);
        return data == null ? 0 : data.getInt(key);
    }

    public static String getStringFromMetaData(Context context, String key) {
        Bundle data = getMetaData(context.getPackageName(), context.getPackageManager());
        return data == null ? null : data.getString(key);
    }

    /**
     * metaData is itself null when the application declares no meta-data, and the callers' null
     * checks cover that case as well.
     */
    private static Bundle getMetaData(String packageName, PackageManager pm) {
        try {
            return pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("xinxin", "meta-data not found: " + e.getMessage());
            return null;
        }
    }
}
