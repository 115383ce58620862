/*
 * Robolectric tests of the home's tips tab: the gate shown to free users, unlocking by a rewarded
 * video, paging through tips with native ad pages mixed in, closing the ad loading overlay, and a
 * paid user who gets no gate and no ad pages. The unlock flag, the billing lifecycle singleton and
 * the billing store are static and outlive a test, so they are cleared both before and after each
 * one. openTips sets the offer preference, builds a fresh home, taps the tips tab and idles two
 * seconds; the helpers view and page then read from the `home` it sets.
 */
package com.zalvedor.flatstomachworkout.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;
import com.evnonex.subscription.Subscription.SubIDs;
import com.tortavio.common.Constants;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TipsTabTest {

    private WelcomeBanner home;

    @Before
    public void setUp() {
        // Static flag shared by every test in the run; starting false puts each test back behind
        // the gate.
        Constants.ifTipUnlocked = false;
        // The After method is also called here, so state left from before this class's first test
        // is cleared too.
        resetBilling();
        // As the launcher does at start, before any screen reaches billing.
        SubIDs.initSubsIds("com.zalvedor.flatstomachworkout.monthly", "com.zalvedor.flatstomachworkout.yearly",
                "com.zalvedor.flatstomachworkout.weekly", "com.flatstomachworkout.yearlyoffer");
    }

    /** The store and the billing singleton outlive a test: each starts as a new process. */
    @After
    public void resetBilling() {
        // Only the overlay test turns real animations on; turning them off again keeps that
        // setting from reaching the next test.
        ShadowView.setUseRealViewAnimations(false);
        BillingClient.StandIn.reset();
        // Clears the static instance field, so the previous test's lifecycle object is not left in
        // it.
        BillingClientLifecycle.INSTANCE = null;
    }

    private void openTips() {
        // The home's one-time offer panel is not part of these jobs.
        prefs().edit().putString("offer_50", "0").commit();
        home = Robolectric.buildActivity(WelcomeBanner.class).setup().get();
        home.findViewById(R.id.navigation_tips).performClick();
        idle(2);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    private Fragment page(int position) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, and the
        // default item id equals the position.
        return home.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void rewardedVideoUnlocksTipsPagedWithNativeAds() {
        openTips();
        assertEquals(View.VISIBLE, view(R.id.tip_dialog).getVisibility());

        view(R.id.btnWatchVideo).performClick();
        // Three seconds lets the rewarded ad load, show and grant its reward before the gate is
        // checked.
        idle(3);
        assertEquals(View.GONE, view(R.id.tip_dialog).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tip_day).getVisibility());
        assertTrue(Constants.ifTipUnlocked);

        ViewPager2 pager = (ViewPager2) view(R.id.viewPager);
        String[] tips = home.getResources().getStringArray(R.array.advtips);
        // A free user gets 20 pages, against the paid user's 15 further down.
        assertEquals(20, pager.getAdapter().getItemCount());
        assertEquals(tips[0], ((TextView) page(0).requireView().findViewById(R.id.tip_text)).getText().toString());
        // On the first page there is nothing to go back to, so previous is hidden.
        assertEquals(View.INVISIBLE, view(R.id.previoustip).getVisibility());

        view(R.id.nexttip).performClick();
        idle(1);
        assertEquals(1, pager.getCurrentItem());
        // Page 1 is an ad page, yet page 2 shows tips[2], so the tip text is chosen by page
        // position.
        assertTrue(page(1) instanceof AdFragment);
        assertEquals("Test ad", ((TextView) page(1).requireView().findViewById(R.id.ad_headline)).getText().toString());
        view(R.id.nexttip).performClick();
        idle(1);
        assertEquals(tips[2], ((TextView) page(2).requireView().findViewById(R.id.tip_text)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.previoustip).getVisibility());

        // Seventeen taps, i from 2 to 18, move the pager from page 2 to page 19, the last of 20.
        for (int i = 2; i < 19; i++) {
            view(R.id.nexttip).performClick();
            idle(1);
        }
        assertEquals(19, pager.getCurrentItem());
        // On the last page next is hidden, and it shows again once the pager steps back.
        assertEquals(View.INVISIBLE, view(R.id.nexttip).getVisibility());

        view(R.id.previoustip).performClick();
        idle(1);
        assertEquals(18, pager.getCurrentItem());
        assertEquals(View.VISIBLE, view(R.id.nexttip).getVisibility());
    }

    @Test
    public void closingTheLoadingOverlayLeavesTheTipsWithoutShowingTheAd() {
        // Back lands on the training tab, where the offer panel's shine restarts itself when it
        // ends; Robolectric's stand-in animation runner would keep the looper busy for ever.
        ShadowView.setUseRealViewAnimations(true);
        openTips();
        view(R.id.btnWatchVideo).performClick();
        // The loading overlay is the latest dialog; its close button is tapped before the ad has
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.closeadload).performClick();
        idle(2);
        assertFalse(Constants.ifTipUnlocked);
        // Every log line under this tag is checked, and its text is passed as the failure message;
        // a line starting onAdFailedToShow would mean a show was attempted after the overlay
        // closed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG video")) {
            assertFalse(item.msg, item.msg.startsWith("onAdFailedToShow"));
        }
    }

    @Test
    public void paidUserSkipsTheGateAndGetsNoAdPages() {
        // Paid: the launcher's billing start finds the owned subscription.
        BillingClient.StandIn.addPurchase(BillingClient.ProductType.SUBS, new Purchase(
                Collections.singletonList("com.zalvedor.flatstomachworkout.yearly"), "token-1", Purchase.PurchaseState.PURCHASED, true));
        // The lifecycle's create queries the store, finds the owned yearly subscription and marks
        // the user as paid.
        BillingClientLifecycle.getInstance(RuntimeEnvironment.getApplication()).create();
        idle(1);
        // This preference is the paid mark; the fallback of false makes the check depend on it
        // being written.
        assertTrue(prefs().getBoolean("dialog_flag_custom", false));
        openTips();
        assertEquals(View.GONE, view(R.id.tip_dialog).getVisibility());
        // A paid user also gets no app bar, and 15 pages instead of 20.
        assertEquals(View.GONE, view(R.id.appBarLayout).getVisibility());
        assertEquals(15, ((ViewPager2) view(R.id.viewPager)).getAdapter().getItemCount());
    }
}
