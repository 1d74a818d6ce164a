/*
 * Builds a context whose resources use the language code stored under SELECTED_LANGUAGE, falling
 * back to the device's default language when none is stored.
 */
package com.evdenor.xnapp.xnappselfie.comms;

import android.content.Context;
import android.content.res.Configuration;

import com.evdenor.xnapp.xnappselfie.common.AppConfig;

import java.util.Locale;

/**
 * Gives a context whose resources follow the language stored in the app's preferences.
 */
public class LocaleHelper {

    public static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context onAttach(Context context) {
        // Reads the same preferences file that AppConfig.updateSharedPreference writes.
        String strLanguage = context.getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
        // Copies the current configuration so the locale change applies only to the returned
        // context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(strLanguage));
        return context.createConfigurationContext(configuration);
    }
}
