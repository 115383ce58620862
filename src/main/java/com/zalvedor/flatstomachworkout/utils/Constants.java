/*
 * Holds the app's shared settings: a day count, ad unit ID strings and a few mutable flags, all
 * static so any class reads them without an instance. The String IDs declared without final can be
 * reassigned at run time, while the final ones are fixed at compile time. The boolean flags act as
 * process-wide state that callers set and clear among themselves.
 */
package com.zalvedor.flatstomachworkout.utils;

public class Constants {

    /**
     * Not final, so the number of days can be changed at run time and every later reader sees the
     * new value.
     */
    public static int TOTAL_DAYS = 30;

    /**
     * These String IDs are not final, so assigning one changes the ad unit used by any code that
     * reads it afterwards.
     */
    public static String APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static String REWARDED_VIDEO_ADS = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    public static String REWARDED_VIDEO_ADS1 = "YOUR_REWARDED_VIDEO_AD_UNIT_ID_1";


    public static String ADMOB_AD_UNIT_SINGLE_EXE_COMPLETED_AD_ID =
            "YOUR_SINGLE_EXE_COMPLETED_AD_UNIT_ID";

    public static String ADMOB_AD_UNIT_LANGUAGE_SCREEN =
            "YOUR_LANGUAGE_SCREEN_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_LANGUAGE_SCREEN_BACKUP =
            "YOUR_LANGUAGE_SCREEN_BACKUP_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_EXE_IN_DETAIL_AD_ID =
            "YOUR_EXE_IN_DETAIL_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_COMPLETION_PAGE =
            "YOUR_COMPLETION_PAGE_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_REST_SCREEN =
            "YOUR_REST_SCREEN_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_CROSSPROMOTION =
            "YOUR_CROSSPROMOTION_AD_UNIT_ID";

    public static String ADMOB_SKIP_PAGE_ADUNIT_ID =
            "YOUR_SKIP_PAGE_AD_UNIT_ID";
    /**
     * Each flag starts false when the class loads and keeps whatever value was last assigned for
     * the rest of the process.
     */
    public static boolean adLoadedModule = false;
    public static boolean ifTipWatched = false;
    public static boolean ifTipUnlocked = false;
    public static boolean adOverlap = false;

    public static boolean openadOverlap = false;

    /**
     * Unlike the fields above, the IDs from here down are final and cannot be reassigned.
     */
    public static final String AD_UNIT_ID_OPENAD = "YOUR_OPEN_AD_UNIT_ID";
    public static final String AD_UNIT_ID_OPEN_SPLASH = "YOUR_OPEN_SPLASH_AD_UNIT_ID";


    public static final String BANNER_SKIP_PAGE = "YOUR_BANNER_SKIP_PAGE_AD_UNIT_ID";


    public static final String BANNER_HOME_PAGE = "YOUR_BANNER_HOME_PAGE_AD_UNIT_ID";


    public static final String inter_exercise_completion_page =
            "YOUR_INTER_EXERCISE_COMPLETION_PAGE_AD_UNIT_ID";
    public static final String inter_day_activity_startbutton_click =
            "YOUR_INTER_DAY_ACTIVITY_START_AD_UNIT_ID";
    public static final String inter_rest_page_okbutton_click =
            "YOUR_INTER_REST_PAGE_OK_AD_UNIT_ID";

    public static final String Splash_Banner = "YOUR_SPLASH_BANNER_AD_UNIT_ID";

    public static final String INTERSTITIAL_AT_LAUNCH_BACKUP =
            "YOUR_INTERSTITIAL_LAUNCH_BACKUP_AD_UNIT_ID";
    public static final String INTERSTITIAL_AT_SPLASH_SCREEN =
            "YOUR_INTERSTITIAL_SPLASH_SCREEN_AD_UNIT_ID";

}
