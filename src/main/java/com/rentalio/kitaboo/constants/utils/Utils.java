package com.rentalio.kitaboo.constants.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App-wide helpers.
 */
public class Utils {

    public static void insertSharedPrefernceStringValues(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Whether the language the user picked (saved under "locale" in "myPrefs") is Arabic. */
    public static boolean isArabicLanguage(Context context) {
        return savedLocale(context).startsWith("ar");
    }

    /** Whether the language the user picked is Hebrew ("he", or the old code "iw"). */
    public static boolean isHebrewLanguage(Context context) {
        String locale = savedLocale(context);
        return locale.startsWith("he") || locale.startsWith("iw");
    }

    private static String savedLocale(Context context) {
        return context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("locale", "");
    }

    /** Whether the device has a connected network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Opens the app's launcher (sign-in) activity in a new task, closing the activities before it. */
    public static void startLauncherActivity(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
