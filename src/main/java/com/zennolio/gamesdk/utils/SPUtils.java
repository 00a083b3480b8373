/*
 * Stores values in the private xinxin_sdk preferences file, booleans as booleans and everything
 * else in string form, and reads them back by the type of the default value.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取，按默认值的类型读取
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("xinxin_sdk", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Non-boolean values are saved as text: put(ctx, k, 5) stores "5" and a null value
            // stores "null", so read them back with a non-Boolean default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk asynchronously, but a read made right after it already sees the new
        // value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        // A non-Boolean default always returns a String; for example, default 0 on a missing key
        // returns "0".
        return sp(context).getString(key, String.valueOf(defaultValue));
    }
}
