package com.evdenor.xnapp.xnappselfie.common;

import android.util.Log;

/**
 * Writes the app's log lines to the Android log, tagged with the screen that wrote them.
 */
public class XnappLog {

    public static void logWrite(String strMessage, String strScreen) {
        Log.d(strScreen, strMessage);
    }

    public static void logWrite(String strMessage, String strScreen, int iLevel, String strType, boolean bWriteToFile) {
        Log.d(strScreen, strType + " " + iLevel + ": " + strMessage);
    }

    public static void logException(String strMethod, Exception ex, String strScreen) {
        Log.e(strScreen, strMethod, ex);
    }
}
