/*
 * Robolectric tests that drive PaywallScreen and the WelcomeBanner home through the paywall. Each
 * test fills BillingClient.StandIn with subscription products, and sometimes purchases, then runs
 * the launcher's billing start and checks what the screens show: plan labels, hidden rows,
 * selection drawables, the product a purchase flow launches, and the preferences a completed
 * purchase writes. Static state shared across the app is reset in setUp and again in tearDown, so
 * no test inherits a singleton, product id or store content from another. That state is the
 * billing singleton, productID, SubIDs.skuList, showSecondLayOnboardg, offerOnce_start and the
 * store. Products are added before billing starts so the store's answer already holds them.
 */
package com.evnonex.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.evnonex.onboardingnew.PaywallScreen;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;
import com.evnonex.subscription.Subscription.SubIDs;
import com.evnonex.subscription.Subscription.Subscription;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortavio.common.WelcomeBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.Collections;

/** The paywall, its plans and the purchase flow, against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    /**
     * Monthly, yearly, weekly and half-price offer ids, passed in this order to
     * SubIDs.initSubsIds; launchedProductId results are compared with them.
     */
    private static final String MONTHLY = "com.zalvedor.flatstomachworkout.monthly";
    private static final String YEARLY = "com.zalvedor.flatstomachworkout.yearly";
    private static final String WEEKLY = "com.zalvedor.flatstomachworkout.weekly";
    private static final String OFFER = "com.flatstomachworkout.yearlyoffer";
    /**
     * The link a paid user's manage-subscription button on the paywall opens.
     */
    private static final String PLAY_SUBSCRIPTIONS = "https://play.google.com/store/account/subscriptions";

    private Application app;
    /**
     * Default preferences, where the code under test reads SUBSCRIPTIONMODE and offer_50 and
     * writes dialog_flag_custom and purchaseonResume.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A new process: empty store, no billing singleton, no earlier paywall.
        BillingClient.StandIn.reset();
        BillingClientLifecycle.INSTANCE = null;
        BillingClientLifecycle.productID = "";
        SubIDs.skuList = null;
        Subscription.showSecondLayOnboardg = false;
        WelcomeBanner.offerOnce_start = 0;
        prefs.edit().putBoolean("notification_req", true).commit();
        // Done by the process at start, before the home's Facebook calls.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // The offer panel's shine restarts itself when it ends: only the real runner stops
        // while nothing draws it.
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void tearDown() {
        ShadowView.setUseRealViewAnimations(false);
        // The store and the billing singleton outlive the test.
        BillingClient.StandIn.reset();
        BillingClientLifecycle.INSTANCE = null;
    }

    @Test
    public void paywallShowsSelectedPlansWithStorePricesSliderFeaturesAndLegalLinks() {
        // Plans go into the store before billing starts, so the product query that runs during the
        // idle finds all four.
        addPlans();
        launcherStartsBilling();
        PaywallScreen paywall = Robolectric.buildActivity(PaywallScreen.class).setup().get();
        // The progress bar stays up until the video task reports back, so visibility checks wait
        // for it first.
        awaitVideo(paywall);

        // Each label joins the first pricing phase's formatted price to its period, so P1M with
        // "$9.99" reads "$9.99/ Month".
        assertEquals("Start Now, $9.99/ Month", text(paywall, R.id.startmonthly));
        assertEquals("Start Now, $49.99/ Year", text(paywall, R.id.startyearly));
        assertEquals("Start Now, $2.99/ Week", text(paywall, R.id.startweekly));
        for (int row : new int[]{R.id.ll_monthly, R.id.ll_yeraly, R.id.ll_weekly}) {
            assertEquals(View.VISIBLE, paywall.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, paywall.findViewById(R.id.progressBar).getVisibility());
        // The slider text ends in two spaces, and shows compares whole texts exactly, so those
        // spaces must match.
        assertTrue(shows(paywall.findViewById(R.id.imageSlider), "Accessible to all levels, Masters Workshop, Pose Library  "));
        RecyclerView features = paywall.findViewById(R.id.productList);
        assertEquals(3, features.getAdapter().getItemCount());
        assertTrue(shows(features, "Ad-free experience"));

        // The browser registered by assertOpens answers only this exact link, so a click that
        // opens any other address fails the data check.
        assertOpens(paywall, R.id.termsuse, "https://legal.example/p/terms-and-conditions.html");
        assertOpens(paywall, R.id.privacypolicy, "https://legal.example/p/privacy-policy.html");
    }

    @Test
    public void yearlyOnlyModeHidesOtherPlansAndFreeTrialOfferLeadsToSecondLayout() {
        // Mode "2" leaves only the yearly row; the monthly and weekly rows are gone.
        prefs.edit().putString("SUBSCRIPTIONMODE", "2").commit();
        // A two-phase yearly plan: a free P7D phase, then $49.99 a year, which gives the "7 Days
        // Free Trial" text below.
        BillingClient.StandIn.addProduct(plan(YEARLY, "freetrial",
                new ProductDetails.PricingPhase("Free", 0, "USD", "P7D"),
                new ProductDetails.PricingPhase("$49.99", 49_990_000, "USD", "P1Y")));
        launcherStartsBilling();

        PaywallScreen first = Robolectric.buildActivity(PaywallScreen.class).setup().get();
        assertEquals(View.GONE, first.findViewById(R.id.ll_monthly).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ll_weekly).getVisibility());
        assertEquals("7 Days Free Trial, then $49.99/ Year", text(first, R.id.startyearly));
        // With a trial on the selected plan, the continue button shows freensub instead of
        // continues.
        assertEquals(app.getString(R.string.freensub), text(first, R.id.cont_btn));

        // The free trial seen above makes the next paywall use the free-trial layout (getView1).
        PaywallScreen second = Robolectric.buildActivity(PaywallScreen.class).setup().get();
        assertNotNull(second.findViewById(R.id.freetrailtxt));
        assertEquals("Start your 7- Days free trial today.", text(second, R.id.freetrailtxt));
        assertEquals("Billed annually at, $49.99/ Year.", text(second, R.id.startyearly));
        // The trial layout's continue button still buys the plain yearly product id.
        second.findViewById(R.id.cont_btn).performClick();
        assertEquals(YEARLY, launchedProductId());
    }

    @Test
    public void weeklyModeButtonOffersNoTrialOfTheHiddenYearlyAndTwoDigitTrialIsNamed() {
        // Mode "3" hides the yearly row, yet its trial still decides the second paywall's layout.
        prefs.edit().putString("SUBSCRIPTIONMODE", "3").commit();
        addPlans();
        // The yearly plan added after addPlans carries a P14D free phase, which tests a trial
        // length of two digits.
        BillingClient.StandIn.addProduct(plan(YEARLY, "freetrial",
                new ProductDetails.PricingPhase("Free", 0, "USD", "P14D"),
                new ProductDetails.PricingPhase("$49.99", 49_990_000, "USD", "P1Y")));
        launcherStartsBilling();

        PaywallScreen first = Robolectric.buildActivity(PaywallScreen.class).setup().get();
        // The preselected weekly plan has no trial, so the button reads continues even though the
        // hidden yearly plan has one.
        assertEquals(app.getString(R.string.continues), text(first, R.id.cont_btn));
        assertEquals("14 Days Free Trial, then $49.99/ Year", text(first, R.id.startyearly));
        PaywallScreen second = Robolectric.buildActivity(PaywallScreen.class).setup().get();
        // "14-" is read from P14D, so the length is not limited to one digit.
        assertEquals("Start your 14- Days free trial today.", text(second, R.id.freetrailtxt));
    }

    @Test
    public void paywallOpenedBeforeTheStoreAnswersShowsPricesWhenTheyArrive() {
        addPlans();
        // The same steps as launcherStartsBilling, but the paywall is built before the idle, so
        // the product answer reaches a screen that is already set up.
        SubIDs.initSubsIds(MONTHLY, YEARLY, WEEKLY, OFFER);
        BillingClientLifecycle.getInstance(app).create();
        PaywallScreen paywall = Robolectric.buildActivity(PaywallScreen.class).setup().get();
        // Delivering the late answer has to refresh the labels the screen has already drawn.
        idle();
        assertEquals("Start Now, $49.99/ Year", text(paywall, R.id.startyearly));
    }

    @Test
    public void choosingPlanMarksItAndContinueStartsItsPurchase() {
        addPlans();
        launcherStartsBilling();
        PaywallScreen paywall = Robolectric.buildActivity(PaywallScreen.class).setup().get();

        // Choosing monthly swaps the marks: done_active on its circle and button_line on its row;
        // the yearly circle gets inactive_circle and its row border_sub.
        paywall.findViewById(R.id.ll_monthly).performClick();
        assertEquals(R.drawable.done_active, imageRes(paywall, R.id.circle_month_inactive));
        assertEquals(R.drawable.inactive_circle, imageRes(paywall, R.id.circle_active_yr));
        assertEquals(R.drawable.button_line, backgroundRes(paywall, R.id.ll_monthly));
        assertEquals(R.drawable.border_sub, backgroundRes(paywall, R.id.ll_yeraly));
        assertEquals(app.getString(R.string.continues), text(paywall, R.id.cont_btn));

        // launchedProductId reads the first product of the last flow the store was asked to
        // launch.
        paywall.findViewById(R.id.cont_btn).performClick();
        assertEquals(MONTHLY, launchedProductId());
    }

    @Test
    public void weeklyOnlyModePreselectsWeeklySoContinueBuysIt() {
        prefs.edit().putString("SUBSCRIPTIONMODE", "3").commit();
        addPlans();
        launcherStartsBilling();
        PaywallScreen paywall = Robolectric.buildActivity(PaywallScreen.class).setup().get();

        // Nothing is tapped here; the weekly plan is selected when the screen opens, so continue
        // buys it.
        assertEquals(View.GONE, paywall.findViewById(R.id.ll_yeraly).getVisibility());
        assertEquals(R.drawable.done_active, imageRes(paywall, R.id.circle_wk_inactive));
        paywall.findViewById(R.id.cont_btn).performClick();
        assertEquals(WEEKLY, launchedProductId());
    }

    @Test
    public void continueWithoutProductsShowsTheCodesMessage() {
        // No addPlans: the store is empty, so continue has no product to buy.
        launcherStartsBilling();
        PaywallScreen paywall = Robolectric.buildActivity(PaywallScreen.class).setup().get();

        paywall.findViewById(R.id.cont_btn).performClick();
        assertEquals("Something went wrong, please try again..", ShadowToast.getTextOfLatestToast());
        // With no products, no flow is launched and the paid flag stays unset.
        assertNull(BillingClient.StandIn.getLaunchedFlow());
        assertFalse(prefs.getBoolean("dialog_flag_custom", false));
    }

    @Test
    public void purchaseSetsPaidFlagsClosesPaywallAndIsFoundAgainAfterRestart() {
        addPlans();
        launcherStartsBilling();
        // The default true makes this check prove that the key is stored as false after billing
        // starts, not merely absent.
        assertFalse(prefs.getBoolean("dialog_flag_custom", true));
        ActivityController<PaywallScreen> controller = Robolectric.buildActivity(PaywallScreen.class).setup();

        // No plan is tapped, so the default selection is bought; productID turns out to be YEARLY
        // below.
        controller.get().findViewById(R.id.cont_btn).performClick();
        // Completing the flow queues the purchase update; the idle delivers it, and that sets both
        // flags.
        BillingClient.StandIn.completeLaunchedFlow();
        idle();
        assertTrue(prefs.getBoolean("dialog_flag_custom", false));
        assertTrue(prefs.getBoolean("purchaseonResume", false));

        // Back from the store: the paywall leaves for the home screen.
        controller.pause().resume();
        // The paywall finishes and starts WelcomeBanner on resume because purchaseonResume was
        // set.
        assertTrue(controller.get().isFinishing());
        assertEquals(WelcomeBanner.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // A new process on a device whose stored flag was lost: the purchases query restores it.
        BillingClientLifecycle.INSTANCE = null;
        // The flag is cleared by hand after the singleton is dropped, so only the purchases query
        // can set it again.
        prefs.edit().putBoolean("dialog_flag_custom", false).commit();
        launcherStartsBilling();
        // The completed purchase is still in the store, so the new billing start finds it,
        // restores the flag and records its product in productID.
        assertTrue(prefs.getBoolean("dialog_flag_custom", false));
        assertEquals(YEARLY, BillingClientLifecycle.productID);
    }

    @Test
    public void afterPurchaseHomeClosesPaywallHidesCrownAndStopsAds() {
        // offer_50 set to "0" before the home opens;
        // halfPriceOfferShowsOfferPriceAndBuysOfferProduct leaves it unset and gets the offer
        // dialog, so here the latest dialog is the one the crown opens.
        prefs.edit().putString("offer_50", "0").commit();
        addPlans();
        launcherStartsBilling();
        ActivityController<WelcomeBanner> home = Robolectric.buildActivity(WelcomeBanner.class).setup();
        idle();
        ImageView crown = home.get().findViewById(R.id.crown);
        assertEquals(View.VISIBLE, crown.getVisibility());
        // Before purchase the ad container holds one view.
        assertEquals(1, ((ViewGroup) home.get().findViewById(R.id.adView)).getChildCount());

        crown.performClick();
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertTrue(paywall.isShowing());
        paywall.findViewById(R.id.cont_btn).performClick();
        BillingClient.StandIn.completeLaunchedFlow();
        idle();
        // Pause and resume make the home act on purchaseonResume: it closes the dialog, hides the
        // crown and clears the flag.
        home.pause().resume();

        assertFalse(paywall.isShowing());
        assertEquals(View.GONE, crown.getVisibility());
        assertFalse(prefs.getBoolean("purchaseonResume", true));
        // A home opened after the purchase, with the paid flag set, adds no view to either ad
        // container.
        WelcomeBanner next = Robolectric.buildActivity(WelcomeBanner.class).setup().get();
        idle();
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.adView)).getChildCount());
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.nativeAdContainerfrag1)).getChildCount());
    }

    @Test
    public void homeStartedWithoutLauncherStillLoadsThePlans() {
        // A process restored straight into the home: the launcher never set the product ids.
        prefs.edit().putString("offer_50", "0").commit();
        // billing is never started here, so the home must load the product ids and prices itself.
        addPlans();
        WelcomeBanner home = Robolectric.buildActivity(WelcomeBanner.class).setup().get();
        idle();
        home.findViewById(R.id.crown).performClick();
        TextView yearly = ShadowDialog.getLatestDialog().findViewById(R.id.startyearly);
        assertEquals("Start Now, $49.99/ Year", yearly.getText().toString());
    }

    @Test
    public void reopenedPaywallBuysThePlanItShowsSelected() {
        prefs.edit().putString("offer_50", "0").commit();
        addPlans();
        launcherStartsBilling();
        WelcomeBanner home = Robolectric.buildActivity(WelcomeBanner.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        idle();
        home.findViewById(R.id.cancel_subn).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.ll_weekly).performClick();
        // Weekly is chosen, then the toolbar closes the dialog without buying anything.
        first.findViewById(R.id.toolbar_sub).performClick();
        assertFalse(first.isShowing());

        home.findViewById(R.id.cancel_subn).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // The reopened dialog marks yearly again rather than the weekly choice left in the closed
        // one, and continue buys yearly, so the mark and the purchase agree.
        assertEquals(R.drawable.done_active,
                shadowOf(((ImageView) second.findViewById(R.id.circle_active_yr)).getDrawable()).getCreatedFromResId());
        second.findViewById(R.id.cont_btn).performClick();
        assertEquals(YEARLY, launchedProductId());
    }

    @Test
    public void manageSubscriptionOpensStoreWhenPaidAndPaywallOrMessageWhenNot() {
        addPlans();
        launcherStartsBilling();
        PaywallScreen paywall = Robolectric.buildActivity(PaywallScreen.class).setup().get();
        // Unpaid: the manage button only shows a toast.
        paywall.findViewById(R.id.cancel_subscription).performClick();
        assertEquals("you have not subscribed", ShadowToast.getTextOfLatestToast());

        prefs.edit().putString("offer_50", "0").commit();
        WelcomeBanner home = Robolectric.buildActivity(WelcomeBanner.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        idle();
        home.findViewById(R.id.cancel_subn).performClick();
        Dialog profilePaywall = ShadowDialog.getLatestDialog();
        assertTrue(profilePaywall.isShowing());
        // The dialog from the profile is the subscription layout, the same as the paywall.
        assertNotNull(profilePaywall.findViewById(R.id.subscrptnLayout));

        // Paid: restored at start by the purchases query.
        BillingClient.StandIn.addPurchase(BillingClient.ProductType.SUBS, new com.android.billingclient.api.Purchase(
                Collections.singletonList(YEARLY), "token-1", com.android.billingclient.api.Purchase.PurchaseState.PURCHASED, true));
        // Running the billing start again queries purchases, finds the one just added and sets the
        // paid flag.
        launcherStartsBilling();
        assertTrue(prefs.getBoolean("dialog_flag_custom", false));
        profilePaywall.findViewById(R.id.cancel_subscription).performClick();
        // Paid: the dialog's manage link starts the store's subscriptions page through the home
        // activity.
        assertEquals(PLAY_SUBSCRIPTIONS, shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.cancel_subn).performClick();
        // The profile's own link is a different address, built from the app package and the bought
        // product id.
        assertEquals("http://play.google.com/store/account/subscriptions?package=" + app.getPackageName() + "&sku=" + YEARLY,
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void halfPriceOfferShowsOfferPriceAndBuysOfferProduct() {
        addPlans();
        launcherStartsBilling();
        WelcomeBanner home = Robolectric.buildActivity(WelcomeBanner.class).setup().get();
        // The offer dialog appears only after the main looper clock moves on; a plain idle would
        // run only tasks already due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The offer price is the OFFER product's "$24.99" with its P1Y period.
        assertEquals("Only  $24.99/ Year", ((TextView) offer.findViewById(R.id.pricelist)).getText().toString());

        offer.findViewById(R.id.go_premium_btn2).performClick();
        // The offer button buys the separate offer product, not the yearly one.
        assertEquals(OFFER, launchedProductId());
        assertOpens(offer.findViewById(R.id.termsuse2), home, "https://studio.example/p/terms-and-conditions.html");
        assertOpens(offer.findViewById(R.id.privacypolicy2), home, "https://studio.example/p/privacy-policy.html");
        offer.findViewById(R.id.cancelsub2).performClick();
        // Still unpaid, so the offer's manage link only shows a toast.
        assertEquals("you have not subscribed", ShadowToast.getTextOfLatestToast());
        offer.findViewById(R.id.close_offr2).performClick();
        assertFalse(offer.isShowing());
    }

    /** What CrossPromoMainActivity's start does: set the product ids, start billing, let the store answer. */
    private void launcherStartsBilling() {
        // The ids must be set before create, since the product query asks for them; the idle then
        // delivers the store's callbacks.
        SubIDs.initSubsIds(MONTHLY, YEARLY, WEEKLY, OFFER);
        BillingClientLifecycle.getInstance(app).create();
        idle();
    }

    /**
     * One base offer with a single phase per plan, so none has a trial; amounts are in micros, so
     * 9_990_000 is $9.99.
     */
    private static void addPlans() {
        BillingClient.StandIn.addProduct(plan(MONTHLY, null, new ProductDetails.PricingPhase("$9.99", 9_990_000, "USD", "P1M")));
        BillingClient.StandIn.addProduct(plan(YEARLY, null, new ProductDetails.PricingPhase("$49.99", 49_990_000, "USD", "P1Y")));
        BillingClient.StandIn.addProduct(plan(WEEKLY, null, new ProductDetails.PricingPhase("$2.99", 2_990_000, "USD", "P1W")));
        BillingClient.StandIn.addProduct(plan(OFFER, null, new ProductDetails.PricingPhase("$24.99", 24_990_000, "USD", "P1Y")));
    }

    /**
     * A subscription ProductDetails whose title is its id, with one offer "base" holding the
     * phases in the given order; offerId is null for a plain plan and "freetrial" for a trial.
     */
    private static ProductDetails plan(String id, String offerId, ProductDetails.PricingPhase... phases) {
        return new ProductDetails(id, BillingClient.ProductType.SUBS, id, Collections.singletonList(
                new ProductDetails.SubscriptionOfferDetails("base", offerId, id + "-offer", Arrays.asList(phases))));
    }

    private static String launchedProductId() {
        BillingFlowParams flow = BillingClient.StandIn.getLaunchedFlow();
        // Fails with a message when no purchase flow was launched, instead of throwing on null.
        assertNotNull("no purchase flow started", flow);
        return flow.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
    }

    private static void idle() {
        // Runs only tasks already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The header video is set up on a background task whose result comes back to the main looper. */
    private static void awaitVideo(Activity activity) {
        // Up to 100 rounds of idle plus a 20 ms sleep, about two seconds, since the video is set
        // up on a real background thread; on timeout it just returns and later checks fail.
        for (int i = 0; i < 100 && activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void assertOpens(Activity activity, int linkId, String url) {
        assertOpens(activity.findViewById(linkId), activity, url);
    }

    private void assertOpens(View link, Activity activity, String url) {
        // Robolectric's package manager resolves nothing by default, so a browser entry is added
        // for exactly this ACTION_VIEW intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        link.performClick();
        // The link's intent must both start and carry this exact address.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened for " + url, opened);
        assertEquals(url, opened.getDataString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int imageRes(Activity activity, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so tests compare
        // drawable ids instead of images.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int backgroundRes(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search that matches a TextView's whole text exactly; only children currently
        // in the tree are visited, so RecyclerView rows off screen are not seen.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
