/*
 * Shared static keys and flags: preference and extra key strings, a broadcast filter action, and
 * two boolean flags. None are final, so any code can reassign them.
 */
package com.zalvedor.flatstomachworkout.utils;

public class AppUtils {
    public  static String FCM_CROSS_PROMO_PREF="fcm_cross_promo_pref";
    public static String APP_PACKAGE_NAME="app_package_name";
    public static String APP_BANNER_URL = "app_banner_url";
    public static boolean buyShowing=false;
    public static boolean inappvideoOfTheDay = false;

    public static String KEY_PROGRESS = "Progress";
    public static String WORKOUT_BROADCAST_FILTER = "com.zalvedor.flatstomachworkout";

}
