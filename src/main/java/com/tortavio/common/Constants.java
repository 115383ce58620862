/*
 * Holds app-wide static values: string identifiers, most named for ad units, plus a few mutable
 * flags and a day count. Other code reads and writes these directly as static fields, since there
 * are no accessors or instances. The `final` strings are fixed, while the non-final ones can be
 * reassigned at runtime, so every reader sees the latest value stored by any class in the same
 * process.
 */
package com.tortavio.common;

public class Constants {
    /**
     * Non-final, so any class may replace this id at runtime; `static final` String fields with
     * literal initializers below are compile-time constants that the compiler copies into the code
     * that uses them.
     */
    public static  String APP_ID="YOUR_ADMOB_APP_ID";
    public static String ADMOB_AD_UNIT_EXE_IN_DETAIL_AD_ID ="YOUR_EXE_IN_DETAIL_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_REST_SCREEN ="YOUR_REST_SCREEN_AD_UNIT_ID";
    public static String ADMOB_SKIP_PAGE_ADUNIT_ID ="YOUR_SKIP_PAGE_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_COMPLETION_PAGE="YOUR_COMPLETION_PAGE_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_LANGUAGE_SCREEN="YOUR_LANGUAGE_SCREEN_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_CROSSPROMOTION="YOUR_CROSSPROMOTION_AD_UNIT_ID";
    public static String REWARDED_VIDEO_ADS ="YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    public static String ADMOB_WORKOUT_PLAN="YOUR_WORKOUT_PLAN_AD_UNIT_ID";
    public static final String Banner_30DaysScreen  = "YOUR_30_DAYS_SCREEN_BANNER_AD_UNIT_ID";
    public static final String Splash_Banner  = "YOUR_SPLASH_BANNER_AD_UNIT_ID";


    public static final String INTERSTITIAL_AT_LAUNCH_BACKUP = "YOUR_INTERSTITIAL_AT_LAUNCH_BACKUP_AD_UNIT_ID";
    public static final String INTERSTITIAL_AT_SPLASH_SCREEN = "YOUR_INTERSTITIAL_AT_SPLASH_SCREEN_AD_UNIT_ID";
    public static String ADMOB_AD_UNIT_LANGUAGE_SCREEN_BACKUP ="YOUR_LANGUAGE_SCREEN_BACKUP_AD_UNIT_ID";
    public static final String BANNER_SKIP_PAGE  = "YOUR_SKIP_PAGE_BANNER_AD_UNIT_ID";
    public static final String BANNER_HOME_PAGE   = "YOUR_HOME_PAGE_BANNER_AD_UNIT_ID";


    public static final String inter_rest_page_okbutton_click = "YOUR_REST_PAGE_OK_BUTTON_INTERSTITIAL_AD_UNIT_ID";
    public static final String inter_day_activity_startbutton_click = "YOUR_DAY_ACTIVITY_START_BUTTON_INTERSTITIAL_AD_UNIT_ID";
    public static final String inter_exercise_completion_page= "YOUR_EXERCISE_COMPLETION_INTERSTITIAL_AD_UNIT_ID";

    public static final String AD_UNIT_ID_OPEN_SPLASH
            = "YOUR_OPEN_SPLASH_AD_UNIT_ID";
    public static final String AD_UNIT_ID_OPENAD
            = "YOUR_OPEN_AD_UNIT_ID";

    /**
     * Process-wide flags, `false` until some code sets them. Nothing here persists them, so they
     * return to `false` whenever the process restarts.
     */
    public static boolean adOverlap = false;
    public static boolean openadOverlap = false;


    public static String REWARDED_VIDEO_ADS1="YOUR_REWARDED_VIDEO_AD_UNIT_ID_1";
    public static String ADMOB_AD_UNIT_LANGUAGE_SCREEN1="YOUR_LANGUAGE_SCREEN_AD_UNIT_ID_1";
    public static String ADMOB_30DayScreen   = "YOUR_30_DAY_SCREEN_AD_UNIT_ID";

    /**
     * Same kind of in-memory flags as above: shared by every reader, kept only for the life of the
     * process.
     */
    public static boolean ifTipUnlocked=false;
    public static boolean adLoadedModule=false;

    /**
     * Mutable day count starting at 30; code that reads it after another class reassigns it sees
     * the new value.
     */
    public static int TOTAL_DAYS=30;
}
