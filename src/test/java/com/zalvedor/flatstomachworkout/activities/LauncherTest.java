/*
 * Drives the launch activity under Robolectric against a local cross-promotion server that is
 * started fresh for each test. The tests cover the ad wait, the first-run terms dialog, the
 * language picker, the downloaded and cached promotion list, and the version numbers stored with
 * that list. Each test sets preferences before launch, builds the activity through launch(), which
 * runs the main looper over 25 simulated seconds, and then clicks views or reads the "user"
 * preferences file. Network results arrive on other threads, so tests that read cached values poll
 * with real sleeps before they assert. Static flags on the activity are reset in setUp and
 * tearDown because they outlive a single activity.
 */
package com.zalvedor.flatstomachworkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnonex.onboardingnew.OnBoardClass;
import com.google.gson.Gson;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.api.RetroClient;
import com.zalvedor.flatstomachworkout.crosspromotion.AppsListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import crosspromo.CrossPromoServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Replaced in the version test by a server on a temporary data directory; tearDown stops
     * whichever instance this field holds last.
     */
    private CrossPromoServer server;
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Started before the base URL is read and before any activity is built, because launch()
        // sets off the network flow that the tests assert on.
        server = new CrossPromoServer(0, Paths.get(CrossPromoServer.DEFAULT_DATA_DIR));
        server.start();
        RetroClient.setBaseUrl(server.getBaseUrl());
        // selectedPosition is static, so it is reset here to make sure the language test's first
        // Done click finds no earlier choice.
        CrossPromoMainActivity.selectedPosition = -1;
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        server.stop();
        // The launch flow's consent flag is process state; the next test starts a new process.
        CrossPromoMainActivity.consent_overlap = false;
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The 25 simulated
     * seconds then let delayed callbacks posted during setup run before the caller asserts.
     */
    private CrossPromoMainActivity launch() {
        CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        return activity;
    }

    /**
     * With termsncondonce false the launch skips the first-run terms dialog, as the second launch
     * in the terms test shows. commit writes synchronously, so the activity sees the value.
     */
    private void notFirstRun() {
        prefs.edit().putBoolean("termsncondonce", false).commit();
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds, until both version counters in "user"
     * are non-zero. On timeout it returns quietly and leaves the following assertions to fail.
     */
    private void waitForCrossPromoCache() throws InterruptedException {
        SharedPreferences user = app.getSharedPreferences("user", 0);
        for (int i = 0; i < 100 && (user.getInt("server_version_health", 0) == 0 || user.getInt("fbhealthwVersion", 0) == 0); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void appStartRunsTheAdFlowToTheLanguagePickerThenStartOpensOnboarding() {
        // The Application's setup has set the shared statics.
        assertNotNull(Library.sharedPref);
        notFirstRun();
        CrossPromoMainActivity activity = launch();

        // termsncondonce was cleared, so after the idle time the ad overlay is gone and the
        // language layout is showing.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.langLay).getVisibility());

        // The same Start click leads to the home in HomeTabsTest, where isFirstRun is false in the
        // PREFERENCE file; here that key is unset and onboarding opens.
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(OnBoardClass.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunTermsLinksOpenABrowserAndStartAcceptsOnce() {
        // Gives the https VIEW intents sent by the terms links an activity to resolve to.
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        ComponentName browserActivity = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browserActivity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browserActivity, browser);

        // Without notFirstRun, termsncondonce keeps its default, so this launch shows the terms
        // dialog that is read next.
        CrossPromoMainActivity activity = launch();
        View terms = ShadowDialog.getLatestDialog().findViewById(R.id.termstext);
        Spanned text = (Spanned) ((TextView) terms).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The terms text must carry exactly two clickable spans: the terms link first and the
        // privacy link second.
        assertEquals(2, links.length);
        links[0].onClick(terms);
        assertEquals("https://studio.example/p/terms-and-conditions.html", shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(terms);
        assertEquals("https://studio.example/p/privacy-policy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowDialog.getLatestDialog().findViewById(R.id.startbutton).performClick();
        // Read with a default of true, so a missing key fails the check just as a true value
        // would.
        assertFalse(prefs.getBoolean("termsncondonce", true));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Counts the dialogs shown so far, so the loop checks only those opened by the second
        // launch; none of them may hold the terms text.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.finish();
        CrossPromoMainActivity second = launch();
        for (int i = dialogs; i < ShadowDialog.getShownDialogs().size(); i++) {
            assertEquals(null, ShadowDialog.getShownDialogs().get(i).findViewById(R.id.termstext));
        }
        assertEquals(View.VISIBLE, second.findViewById(R.id.btnStart).getVisibility());
    }

    @Test
    public void languagePickerNeedsAChoiceThenSavesAndAppliesIt() throws Exception {
        notFirstRun();
        CrossPromoMainActivity activity = launch();

        // Done with no row chosen must show the custom toast and leave the picker visible.
        activity.findViewById(R.id.donelang).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textViewToast);
        assertEquals("please select language", toast.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.langLay).getVisibility());

        RecyclerView list = activity.findViewById(R.id.recycler_language);
        // The fourth laid-out row is expected to map to the language code es; getChildAt indexes
        // the rows on screen, not adapter positions.
        list.getChildAt(3).findViewById(R.id.radio_button).performClick();
        activity.findViewById(R.id.donelang).performClick();

        assertEquals("es", prefs.getString("languageToLoad", null));
        // The chosen language is applied to the activity's own configuration at once, not only
        // saved.
        assertEquals("es", activity.getResources().getConfiguration().locale.getLanguage());
        assertFalse(prefs.getBoolean("languageOnce", true));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.langLay).getVisibility());

        // The exit dialog, opened after the choice, reads in Spanish.
        waitForCrossPromoCache();
        prefs.edit().putString("exit_panel", "1").commit();
        activity.onBackPressed();
        // Runs the tasks posted by onBackPressed so the exit dialog is showing before its button
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Salir", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnYes)).getText().toString());
    }

    @Test
    public void crossPromoListIsDownloadedAndCachedThenBackShowsItAndATapOpensTheStore() throws Exception {
        notFirstRun();
        // With languageOnce false the picker is skipped, so the launch goes straight on to the
        // promotion download.
        prefs.edit().putBoolean("languageOnce", false).commit();
        CrossPromoMainActivity activity = launch();
        waitForCrossPromoCache();

        SharedPreferences user = app.getSharedPreferences("user", 0);
        // Both counters are expected to be 3, the version the default data serves.
        assertEquals(3, user.getInt("server_version_health", 0));
        assertEquals(3, user.getInt("fbhealthwVersion", 0));
        // json_string holds a JSON array of AppsListDialog, which Gson reads back; the order of
        // the list is checked through cached[1].
        AppsListDialog[] cached = new Gson().fromJson(user.getString("json_string", ""), AppsListDialog[].class);
        assertEquals(3, cached.length);
        assertEquals("Water Reminder", cached[1].getAppName());
        assertTrue(user.getString("json_string_appsList", "").contains("com.example.sleepsounds"));

        // The exit dialog is chosen by remote config; the stand-in's defaults say exit at once.
        prefs.edit().putString("exit_panel", "1").commit();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerAdd);
        // One laid-out row for each of the three cached apps.
        assertEquals(3, apps.getChildCount());
        assertEquals("Step Counter Daily", ((TextView) apps.getChildAt(0).findViewById(R.id.tv1)).getText().toString());

        View first = apps.getChildAt(0);
        // getLeft and getTop are relative to the list, so x and y are the centre of the first row
        // in the list's own coordinates.
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up event 50 ms apart at the same point go through the RecyclerView's own
        // touch handling, as a real tap would.
        apps.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        apps.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the tapped app's package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stepcounter", store.getDataString());
    }

    @Test
    public void aListOlderThanTheTargetVersionIsNotMarkedUpToDate() throws Exception {
        // An earlier launch stored target version 5; the server still returns the version 3 list.
        server.stop();
        // The data comes from a new temporary directory: a copy of the default apps.json plus a
        // version.json that raises the target to 5.
        Path data = Files.createTempDirectory("crosspromo");
        Files.copy(Paths.get(CrossPromoServer.DEFAULT_DATA_DIR, "apps.json"), data.resolve("apps.json"));
        Files.write(data.resolve("version.json"), "{\"healthwVersion\": 5}".getBytes());
        server = new CrossPromoServer(0, data);
        server.start();
        RetroClient.setBaseUrl(server.getBaseUrl());
        SharedPreferences user = app.getSharedPreferences("user", 0);
        // Stores the target of 5 from the earlier launch that the test assumes.
        user.edit().putInt("fbhealthwVersion", 5).commit();
        notFirstRun();
        launch();
        // Waits up to ten seconds for the list to be stored. The extra 500 ms gives any version
        // write that follows the list write time to land before the check.
        for (int i = 0; i < 100 && user.getString("json_string", "").isEmpty(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);

        assertFalse(user.getString("json_string", "").isEmpty());
        // Not marked up to date, so the next launch fetches the list again.
        assertEquals(0, user.getInt("server_version_health", 0));
    }
}
