/*
 * Robolectric tests of three app services: a push message that runs a WorkManager worker and posts
 * a notification leading to the cross-promotion screen, the app-open ad shown when the user comes
 * back from Home, and an AdmobAds instance moving an ad it holds into a new container.
 * startProviders names the process, removes lifecycle observers left by earlier tests'
 * Applications, then creates the lifecycle provider and WorkManager. resetProcessFlags ends any
 * home the test built and clears the static flags it may have set. The `home` controller is set
 * only by the app-open test and stays null in the others.
 */
package com.zalvedor.flatstomachworkout.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

import com.adjust.sdk.Adjust;
import com.evnonex.subscription.Subscription.SubIDs;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.messaging.RemoteMessage;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.CrossPromoMainActivity;
import com.zalvedor.flatstomachworkout.fcm.MyFirebaseMessagingService;
import com.zalvedor.flatstomachworkout.fcm.MyWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Push messages, the app-open ad shown on return from Home, and the language screen's held ad. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WelcomeBanner> home;

    /**
     * Robolectric does not create the manifest's providers, which on a device start these two, and
     * leaves the process unnamed, which WorkManager takes for a secondary process.
     */
    @Before
    public void startProviders() throws Exception {
        // The process is given the application's own name, so WorkManager treats this as the main
        // process.
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        // Runs before the provider below is created, so only the current Application stays
        // observing the shared process owner.
        removeEarlierApplicationsFromProcessOwner();
        // Creates the provider and calls its onCreate, as a device does at start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Runs WorkManager's initializer through AndroidX Startup, so WorkManager.getInstance
        // works later.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
    }

    /** The process owner outlives the test: ending the home takes it back to stopped. */
    @After
    public void resetProcessFlags() {
        if (home != null) {
            // Pausing, stopping and destroying the home takes the process owner back to stopped;
            // the idle lets those callbacks finish.
            home.pause().stop().destroy();
            idle(1);
        }
        // Static flags outlive a test, and the app-open test sets consent_overlap.
        CrossPromoMainActivity.consent_overlap = false;
        AbsWomenApplication.isHomeClicked = false;
    }

    /**
     * A device gives each process a new ProcessLifecycleOwner; Robolectric keeps one for the whole
     * run, and every earlier test's Application still observes it.
     */
    @SuppressWarnings("unchecked")
    private void removeEarlierApplicationsFromProcessOwner() throws Exception {
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Reads the private observer map by reflection; if AndroidX renames that field,
        // getDeclaredField throws and every test here fails in setup.
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        // Observers are gathered first and removed after the loop, so the map is not changed while
        // it is being iterated.
        List<LifecycleObserver> earlier = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(registry)) {
            // Identity comparison keeps only the current test's Application.
            if (entry.getKey() != app) {
                earlier.add(entry.getKey());
            }
        }
        for (LifecycleObserver observer : earlier) {
            registry.removeObserver(observer);
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void pushMessageRunsTheWorkerAndPostsANotificationThatOpensTheLauncher() throws Exception {
        // The extras use RemoteMessage's own keys, as a delivered push carries them, plus the
        // package extra the app passes on.
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra(RemoteMessage.EXTRA_FROM, "sender")
                .putExtra(RemoteMessage.EXTRA_NOTIFICATION_TITLE, "New plan")
                .putExtra(RemoteMessage.EXTRA_NOTIFICATION_BODY, "Your next workout is ready")
                .putExtra(AppUtils.APP_PACKAGE_NAME, "com.example.other");
        // startCommand with flags 0 and start id 1 hands the intent to the service.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 0 on the default channel named in resources.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.getChannelId());
        assertEquals("New plan", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your next workout is ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(CrossPromoMainActivity.class.getName(), open.getComponent().getClassName());
        // The package extra from the push is carried into the notification's content intent.
        assertEquals("com.example.other", open.getStringExtra(AppUtils.APP_PACKAGE_NAME));

        WorkInfo.State state = null;
        // Polls up to 100 times with 100 ms sleeps, about ten seconds, so the worker can run on
        // WorkManager's background threads; idle(0) runs main-looper tasks they post.
        for (int i = 0; i < 100 && state != WorkInfo.State.SUCCEEDED; i++) {
            Thread.sleep(100);
            idle(0);
            List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(MyWorker.class.getName()).get();
            // An empty list means the work is not enqueued yet, so the state stays null and
            // polling goes on.
            state = work.isEmpty() ? null : work.get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }

    @Test
    public void returningFromHomeLoadsThenShowsTheAppOpenAd() {
        // As the launcher leaves them: the consent flow has run, and billing ids are set.
        CrossPromoMainActivity.consent_overlap = true;
        SubIDs.initSubsIds("com.zalvedor.flatstomachworkout.monthly", "com.zalvedor.flatstomachworkout.yearly",
                "com.zalvedor.flatstomachworkout.weekly", "com.flatstomachworkout.yearlyoffer");
        // The offer preference set to "0" keeps the home's one-time offer panel away, as in the
        // other tabs' tests.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("offer_50", "0").commit();
        // The controller is kept, not just the activity, so homeAndBack and teardown can drive its
        // lifecycle.
        home = Robolectric.buildActivity(WelcomeBanner.class).setup();
        idle(1);

        // The first return creates the ad manager, the next finds no ad and loads one.
        homeAndBack();
        homeAndBack();
        // After the first two returns no dialog has appeared.
        assertNull(ShadowDialog.getLatestDialog());

        // Count taken just before the third return, so only the revenue from this ad is measured.
        int revenues = Adjust.getTrackedAdRevenues().size();
        homeAndBack();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.loading_openad_progress));
        // Two seconds let the ad show and the loading dialog close; one more tracked revenue shows
        // the ad was displayed.
        idle(2);
        assertFalse(loading.isShowing());
        assertEquals(revenues + 1, Adjust.getTrackedAdRevenues().size());
    }

    private void homeAndBack() {
        // The system sends this broadcast with reason "homekey" when Home is pressed, before the
        // activity stops.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        home.pause().stop();
        idle(1);
        home.restart().resume();
        // idle(0) runs only tasks already due, without moving the clock.
        idle(0);
    }

    @Test
    public void heldLanguageAdMovesFromItsLoadingContainerToTheOneItIsShownIn() {
        // A plain Activity is enough to host both containers.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout loadedIn = new LinearLayout(screen);
        LinearLayout shownIn = new LinearLayout(screen);
        // The click callback does nothing, since no click is tested.
        AdmobAds ads = new AdmobAds(screen, loadedIn, com.tortavio.common.Constants.ADMOB_AD_UNIT_LANGUAGE_SCREEN1, click -> { });
        // The same 5 is passed to the load and to the display below, and the test relies on it to
        // match the held ad.
        ads.refreshAd_Lang(5, "onclick_refresh", new AdRequest.Builder().build());
        idle(0);

        ads.displayAdmobAdOnLoad_Dialog(shownIn, 5);
        // After display, the ad view is in the new container and gone from the one it was loaded
        // in.
        assertEquals(1, shownIn.getChildCount());
        assertEquals(0, loadedIn.getChildCount());
    }
}
