/*
 * Static helpers shared across the app: opening the launcher activity, reading and writing
 * SharedPreferences, finding the app language and its layout direction, localizing digits,
 * checking connectivity, and showing or hiding the soft keyboard. The string helpers take the
 * preferences file by name. The boolean helpers always use the "myPrefs" file, which is also where
 * language() reads its "locale" string. The language checks, the layout direction and the digit
 * conversion all start from language(), so a stored "locale" value overrides the device
 * configuration for each of them.
 */
package com.rentalio.kitaboo.constants.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App-wide helpers.
 */
public class Utils {

    /** Opens the app's launcher (sign-in) activity in a new task, closing the activities before it. */
    public static void startLauncherActivity(Context context) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, and
        // NEW_TASK also lets a non-activity context start the activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void insertSharedPrefernceStringValues(Context context, String prefsName, String key, String value) {
        // apply() writes to disk in the background, but reads in the same process see the new
        // value at once.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The preferences file of the boolean flags, which name none. */
    private static final String FLAGS_PREFS = "myPrefs";

    public static String getSharedPreferenceStringValue(Context context, String prefsName, String key, String defValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean getSharedPreferenceBooleanValue(Context context, String key, boolean defValue) {
        // A key here shares the "myPrefs" file with the "locale" string, and reading a key whose
        // stored value is of another type throws ClassCastException.
        return context.getSharedPreferences(FLAGS_PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void insertSharedPreferenceBooleanValue(Context context, String key, boolean value) {
        context.getSharedPreferences(FLAGS_PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** The app's language: the "locale" preference, else the configuration's. */
    private static String language(Context context) {
        // The empty default stands for "no preference stored", which falls through to the first
        // configured locale.
        String language = getSharedPreferenceStringValue(context, "myPrefs", "locale", "");
        return language.isEmpty() ? context.getResources().getConfiguration().getLocales().get(0).getLanguage() : language;
    }

    public static boolean isArabicLanguage(Context context) {
        // A prefix match, so "ar" and "ar-EG" both count as Arabic.
        return language(context).startsWith("ar");
    }

    public static boolean isHebrewLanguage(Context context) {
        // Java can report Hebrew as the older code "iw", so both codes are accepted.
        return language(context).startsWith("he") || language(context).startsWith("iw");
    }

    /** Lays the view out right to left for the right-to-left languages, else left to right. */
    public static void setCustomRTLDirection(Context context, View view) {
        String language = language(context);
        // Arabic and Hebrew match by prefix, but the remaining codes must match exactly, so a
        // stored "fa-IR" gives left to right.
        boolean rtl = isArabicLanguage(context) || isHebrewLanguage(context)
                || language.equals("ur") || language.equals("fa") || language.equals("dr");
        // The direction is always set explicitly, so a left-to-right language also overrides any
        // direction the view would inherit.
        view.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** The text with its digits written as Arabic-Indic digits when the app is in Arabic. */
    public static String convertString(Context context, String text) {
        if (!isArabicLanguage(context)) {
            return text;
        }
        StringBuilder converted = new StringBuilder();
        for (char c : text.toCharArray()) {
            converted.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        }
        return converted.toString();
    }

    public static boolean isOnline(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isMobileData(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only a connected cellular network counts, so Wi-Fi gives false.
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Hides the keyboard of the activity's focused view. */
    public static void hideKeyboard(Context context) {
        // Nothing happens for a non-activity context or when no view has focus.
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            hideKeyboard(context, ((Activity) context).getCurrentFocus());
        }
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_IMPLICIT marks the request as not made explicitly by the user.
     */
    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
