package com.rentalio.kitaboo.constants.utils;

import android.content.Context;

/**
 * App-wide helpers.
 */
public class Utils {

    public static void insertSharedPrefernceStringValues(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
