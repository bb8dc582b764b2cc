package com.ixvotec.ad.adtimingsdk;

/**
 * The app key and placement ids last given to CMPAdtimingSDK.initForUnity.
 */
public class CMPAdtimingConstants {
    public static String adt_appKey;
    public static String adt_bannerId;
    public static String adt_interId;
    public static String adt_videoId;
}
