package com.evdenor.xnapp.xnappselfie.common;

import android.app.ActivityManager;
import android.content.Context;

import com.evdenor.xnapp.xnappselfie.BuildConfig;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the screens: device details for the log, and analytics, which go to
 * WebEngage when it is enabled.
 */
public class CommonMethods {

    public static String getDeviceRAMDetails(Context context) {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
            return "RAM available " + (memoryInfo.availMem / 1048576L) + " MB of " + (memoryInfo.totalMem / 1048576L) + " MB";
        } catch (Exception ex) {
            XnappLog.logException("getDeviceRAMDetails", ex, "CommonMethods");
            return "";
        }
    }

    public static void recordScreenView(String strScreenName, Context context) {
        try {
            if (BuildConfig.EnableWebEngage == 1) {
                WebEngage.get().analytics().screenNavigated(strScreenName);
            }
        } catch (Exception ex) {
            XnappLog.logException("recordScreenView", ex, "CommonMethods");
        }
    }

    public static void logAnalyticsEvent(Map<String, Object> mapParams, String strEventName) {
        logAnalyticsEvent(mapParams, strEventName, true, true);
    }

    /**
     * Hands a copy of the parameters on, as the callers reuse their map. The two flags are kept
     * as the callers pass them.
     */
    public static void logAnalyticsEvent(Map<String, Object> mapParams, String strEventName, boolean bFlag1, boolean bFlag2) {
        try {
            if (BuildConfig.EnableWebEngage == 1) {
                WebEngage.get().analytics().track(strEventName, new HashMap<>(mapParams));
            }
        } catch (Exception ex) {
            XnappLog.logException("logAnalyticsEvent", ex, "CommonMethods");
        }
    }

    /**
     * Joins the two parts into an event name that analytics accept: letters, digits and
     * underscores, starting with a letter, at most 40 characters.
     */
    public static String getValidFirebaseEvent(String strName, String strAction) {
        String strEvent = (strName + "_" + strAction).toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9_]", "_");
        if (strEvent.isEmpty() || !Character.isLetter(strEvent.charAt(0))) {
            strEvent = "event_" + strEvent;
        }
        return strEvent.length() > 40 ? strEvent.substring(0, 40) : strEvent;
    }
}
