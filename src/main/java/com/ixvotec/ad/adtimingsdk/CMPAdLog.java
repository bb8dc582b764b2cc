package com.ixvotec.ad.adtimingsdk;

import android.util.Log;

/**
 * The library's "into ..." lines. They reach logcat only while debug is on (see
 * CMPAdtimingSDK.setLogCanShow).
 */
public class CMPAdLog {
    private static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
