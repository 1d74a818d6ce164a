/*
 * Holds the language in use, taken from the build configuration at start, and writes string
 * settings to the app's private preferences file, the same file LocaleHelper reads.
 */
package com.evdenor.xnapp.xnappselfie.common;

import android.content.Context;

import com.evdenor.xnapp.xnappselfie.BuildConfig;

/**
 * The app's settings: the language in use and the shared preferences.
 */
public class AppConfig {

    public static final String PREFERENCES_NAME = "XnappSelfiePreferences";
    public static String language = BuildConfig.Language;

    public static void updateSharedPreference(Context context, String strKey, String strValue) {
        try {
            // apply writes in the background; any failure is logged rather than thrown.
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(strKey, strValue).apply();
        } catch (Exception ex) {
            XnappLog.logException("updateSharedPreference", ex, "AppConfig");
        }
    }
}
