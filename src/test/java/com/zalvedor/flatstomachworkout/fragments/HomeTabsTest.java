/*
 * Tests the home activity and its bottom navigation: reaching it from the launcher, the one-time
 * seeding and tiles of the training tab, the show-once offer dialog, and the body-focus tab's nine
 * cards with their day screens. setUp fixes process-wide state before each home is built: the
 * notification prompt flag, a content provider, real view animations, the offer counter and the
 * subscription ids. tearDown undoes the animation switch and resets the launch consent flag.
 * home() builds the activity and runs the tasks already due, and tab() reads the fragment the
 * navigation host is showing. Only the first test starts a local promotion server, and it stops
 * the server in finally so a failed assertion does not leave it running.
 */
package com.zalvedor.flatstomachworkout.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evnonex.subscription.Subscription.SubIDs;
import com.facebook.internal.FacebookInitProvider;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.CrossPromoMainActivity;
import com.zalvedor.flatstomachworkout.activities.DayActivity;
import com.zalvedor.flatstomachworkout.activities.ExcDetailsActivity;
import com.zalvedor.flatstomachworkout.api.RetroClient;
import com.zalvedor.flatstomachworkout.database.DatabaseHelper;
import com.zalvedor.flatstomachworkout.database.DatabaseOperations;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.nio.file.Paths;
import java.time.Duration;

import crosspromo.CrossPromoServer;

/** The home screen and its training and body-focus tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Past the notification prompt, and the offer not yet shown in this process.
        prefs.edit().putBoolean("notification_req", true).commit();
        // Android creates the manifest's content providers when the process starts; Robolectric
        // does not.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // The offer panel's shine restarts itself when it ends; Robolectric's stand-in animation
        // runner would then keep the looper busy for ever, the real one runs only while drawn.
        ShadowView.setUseRealViewAnimations(true);
        // The offer already shown in this process; offerPanelShowsOnce... starts from 0.
        WelcomeBanner.offerOnce_start = 1;
        // As the launcher does before the home opens.
        SubIDs.initSubsIds("com.zalvedor.flatstomachworkout.monthly", "com.zalvedor.flatstomachworkout.yearly",
                "com.zalvedor.flatstomachworkout.weekly", "com.flatstomachworkout.yearlyoffer");
    }

    @After
    public void tearDown() {
        // Undoes setUp's switch, since the setting is static and outlives this test.
        ShadowView.setUseRealViewAnimations(false);
        // The launch flow's consent flag is process state; the next test starts a new process.
        CrossPromoMainActivity.consent_overlap = false;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * idle(0) runs the tasks posted during setup before the caller looks at tabs or dialogs.
     */
    private WelcomeBanner home() {
        WelcomeBanner home = Robolectric.buildActivity(WelcomeBanner.class).setup().get();
        idle(0);
        return home;
    }

    /**
     * The primary navigation fragment is the one for the selected destination; the callers check
     * its type with instanceof.
     */
    private static Fragment tab(WelcomeBanner home) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_home_bottom_nav);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startPastOnboardingOpensTheHomeWithItsTabsAndBanner() throws Exception {
        CrossPromoServer server = new CrossPromoServer(0, Paths.get(CrossPromoServer.DEFAULT_DATA_DIR));
        server.start();
        try {
            RetroClient.setBaseUrl(server.getBaseUrl());
            prefs.edit().putBoolean("termsncondonce", false).commit();
            // isFirstRun false in the PREFERENCE file sends Start to the home; LauncherTest, which
            // leaves it unset, gets onboarding instead.
            app.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
            ActivityController<CrossPromoMainActivity> launcher = Robolectric.buildActivity(CrossPromoMainActivity.class).setup();
            idle(25);
            launcher.get().findViewById(R.id.btnStart).performClick();
            Intent next = shadowOf(launcher.get()).getNextStartedActivity();
            assertEquals(WelcomeBanner.class.getName(), next.getComponent().getClassName());
            // Ends the launcher's lifecycle before the home is built on its own.
            launcher.pause().stop().destroy();
        } finally {
            server.stop();
        }

        WelcomeBanner home = home();
        Menu tabs = ((BottomNavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertEquals(4, tabs.size());
        assertEquals(app.getString(R.string.title_training), tabs.getItem(0).getTitle().toString());
        assertTrue(tabs.getItem(0).isChecked());
        assertTrue(tab(home) instanceof WorkoutFragment);
        View banner = home.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container must hold one child view.
        assertEquals(1, ((android.view.ViewGroup) banner).getChildCount());
    }

    @Test
    public void trainingTabSeedsThePlanOnceAndItsTilesAndCrownOpenTheirScreens() throws Exception {
        WelcomeBanner home = home();
        DatabaseOperations db = new DatabaseOperations(app);
        // The first home seeds 31 day rows. A second build must neither add rows nor reset the 50
        // written to Day 1, which shows that seeding runs once behind daysInserted.
        assertEquals(31, db.CheckDBEmpty());
        assertTrue(prefs.getBoolean("daysInserted", false));
        db.insertExcDayData("Day 1", 50f);
        Robolectric.buildActivity(WelcomeBanner.class).setup();
        assertEquals(31, db.CheckDBEmpty());
        assertEquals(50f, db.getAllDaysProgress().get(0).getProgress(), 0f);

        home.findViewById(R.id.free_weightloss).performClick();
        Intent plan = shadowOf(home).getNextStartedActivity();
        assertEquals(TrainingFragment.class.getName(), plan.getComponent().getClassName());
        assertEquals("beginner", plan.getStringExtra("excercise_type"));

        // The challenge tile skips the plan and opens the day screen directly, with type
        // "challenge".
        home.findViewById(R.id.paid_weightloss).performClick();
        Intent challenge = shadowOf(home).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("challenge", challenge.getStringExtra("excercise_type"));
        DayActivity day = Robolectric.buildActivity(DayActivity.class, challenge).setup().get();
        RecyclerView list = day.findViewById(R.id.day_recycler);
        assertEquals(app.getResources().getStringArray(R.array.challengearray).length, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.cardViewInRecycler).performClick();
        Intent details = shadowOf(day).getNextStartedActivity();
        assertEquals(ExcDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first exercise card of the challenge list opens its details for Day 31.
        assertEquals("Day 31", details.getStringExtra("day"));

        // Tapping the crown shows the subscription dialog, identified by its toolbar.
        home.findViewById(R.id.crown).performClick();
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertTrue(paywall.isShowing());
        assertNotNull(paywall.findViewById(R.id.toolbar_sub));
    }

    /**
     * Counts every dialog shown during the test that holds close_offr2, including dismissed ones,
     * so it counts times shown, not dialogs open now.
     */
    private static int offersShown() {
        int offers = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.close_offr2) != null) {
                offers++;
            }
        }
        return offers;
    }

    @Test
    public void offerPanelShowsOnceASecondAfterTheTrainingTabOpens() {
        // Enables the offer and clears the per-process counter so this test sees the first show.
        prefs.edit().putString("offer_50", "1").commit();
        WelcomeBanner.offerOnce_start = 0;
        WelcomeBanner home = home();
        // The offer appears one second after the training tab opens.
        idle(1);
        assertEquals(1, offersShown());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.close_offr2).performClick();
        assertFalse(offer.isShowing());

        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        // Leaving the training tab and coming back creates it again, and two more seconds pass,
        // yet the offer count must stay at 1.
        nav.setSelectedItemId(R.id.navigation_workout);
        nav.setSelectedItemId(R.id.navigation_home);
        idle(2);
        assertTrue(tab(home) instanceof WorkoutFragment);
        assertEquals(1, offersShown());
    }

    @Test
    public void eachBodyFocusCardOpensTheDayScreenWithItsOwnExercises() throws Exception {
        WelcomeBanner home = home();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_workout);
        idle(0);
        assertTrue(tab(home) instanceof BodyFocus);
        DatabaseOperations db = new DatabaseOperations(app);
        // The in-app table holds nine rows, one for each body-focus workout.
        assertEquals(9, db.CheckDBEmpty(DatabaseHelper.INAPP_TABLE));

        int[] rows = {R.id.rv_trending, R.id.rv_trending1, R.id.all_trending};
        // The day number each card opens, and that workout's exercises (ExcDetailsActivity's order).
        int[][] days = {{2, 7, 8}, {6, 9, 5}, {1, 3, 4}};
        int[] arrays = {R.array.spineworkout, R.array.legworkout, R.array.upperbodyworkout,
                R.array.splits, R.array.hipworkout, R.array.bellyworkout, R.array.chestfat,
                R.array.backfat, R.array.arm_intermediate};
        int[] images = {R.drawable.adv_spine, R.drawable.adv_leg, R.drawable.adv_upperbody,
                R.drawable.adv_splits, R.drawable.adv_hip, R.drawable.adv_belly, R.drawable.adv_chest,
                R.drawable.adv_back, R.drawable.adv_arm};
        for (int r = 0; r < 3; r++) {
            RecyclerView cards = home.findViewById(rows[r]);
            for (int c = 0; c < 3; c++) {
                // Scrolls first because findViewHolderForAdapterPosition returns null for
                // positions that are not laid out.
                cards.scrollToPosition(c);
                idle(0);
                android.widget.ImageView card = cards.findViewHolderForAdapterPosition(c).itemView.findViewById(R.id.banner_iv);
                // The resource id the card's drawable was loaded from, compared with the expected
                // image below.
                int shownImage = shadowOf(card.getDrawable()).getCreatedFromResId();
                card.performClick();
                Intent intent = shadowOf(home).getNextStartedActivity();
                int dayNum = days[r][c];
                assertEquals(images[dayNum - 1], shownImage);
                assertEquals(DayActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals("advanced", intent.getStringExtra("excercise_type"));
                assertEquals(dayNum, intent.getIntExtra("day_num", 0));

                DayActivity day = Robolectric.buildActivity(DayActivity.class, intent).setup().get();
                String[] names = app.getResources().getStringArray(arrays[dayNum - 1]);
                JSONObject cycles = new JSONObject(db.getDayExcCyclesInapp("Day " + dayNum));
                RecyclerView list = day.findViewById(R.id.day_recycler);
                assertEquals(names.length, list.getAdapter().getItemCount());
                assertEquals(names[0], ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.exerciseName)).getText().toString());
                String shown = ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.rotation)).getText().toString();
                // The first exercise's cycle count is shown either as repetitions or as seconds;
                // for example, 20 shows as "x20" or "20s".
                int first = cycles.getInt("0");
                assertTrue(shown, shown.equals("x" + first) || shown.equals(first + "s"));
            }
        }
    }

    @Test
    public void aTrendingCardOpensItsWorkoutAfterTheNotificationPermissionIsDeniedForGood() {
        // Not yet asked; the stand-in denies for good a permission the manifest does not declare.
        prefs.edit().putBoolean("notification_req", false).commit();
        // Edits the package info that Robolectric serves for the app, dropping POST_NOTIFICATIONS
        // from its requested permissions.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = java.util.Arrays.stream(info.requestedPermissions)
                .filter(p -> !p.equals(android.Manifest.permission.POST_NOTIFICATIONS)).toArray(String[]::new);
        WelcomeBanner home = home();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_workout);
        idle(0);
        RecyclerView cards = home.findViewById(R.id.all_trending);
        // The first all_trending card must still open day 1, as days[2][0] does in the previous
        // test, once the prompt has been answered.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_iv).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(DayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("day_num", 0));
    }
}
