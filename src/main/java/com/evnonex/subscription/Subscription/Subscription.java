/*
 * Builds and runs a subscription paywall for the host activity. Each of two inflated layouts plays
 * a looping raw video, shows a banner slider and a feature list, and fills plan rows with prices
 * and free-trial wording taken from the billing component's cached product details. The
 * constructor registers the shared BillingClientLifecycle and this object as observers of the
 * activity lifecycle, so the video restarts on resume. getView or getView1 must run before clicks
 * or billing callbacks arrive, because they bind the view fields that later code reads. Plan-row
 * clicks set selectedPlan, and the continue button passes it to the billing component's buy call.
 */
package com.evnonex.subscription.Subscription;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evnonex.subscription.Adapter.SliderAdapterExample;
import com.evnonex.subscription.BillingLifecyle.BillingClientLifecycle;
import com.evnonex.subscription.Model.SliderItem;
import com.evnonex.subscription.R;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the plan rows, the legal links and the continue button, and observes the
 * lifecycle to restart the video. Its view fields are rebound on each getView or getView1 call, so
 * one instance only updates the last view it inflated.
 */
public class Subscription implements View.OnClickListener, LifecycleObserver {
    public static boolean subs_inter_overlap;

    /**
     * Static, so the purchase-dialog flag is shared by every Subscription instance. closePurchase
     * resets it to false and setPurchasedDialog sets it.
     */
    public  static boolean purchaseClosed = false;

    private String remoteVal;

    /**
     * Read from the SUBSCRIPTIONMODE preference, which defaults to "1". getView switches on it to
     * choose which plan rows appear.
     */
    private String subremoteVal;
    public VideoView videoView;
    public ImageView errorImage;
    private RecyclerView recyclerView;
    private TextView startweekly, startmonthly, startyearly, privacypolicy, termsuse;
    /**
     * Bound only by getView1. setPurchaseDetailsMYW1 writes the free-trial sentence into it.
     */
    public TextView freeTrialText;
    public LinearLayout yearlyLayout;
    private LinearLayout ll_weekly, ll_monthly;
    public LinearLayout monthlyDummyLayout, weeklyDummyLayout;
    private List<String> features;
    private ImageView circle_yr_active, circle_month_inactive, circle_wk_inactive;
    public LottieAnimationView introLottieAnimation, lottieAnimation;
    private String desc, title;
    /**
     * The host activity. It supplies the lifecycle, the application for the billing singleton and
     * the resources, and it is the target of startActivity and finish.
     */
    private AppCompatActivity context;
    private SharedPreferences msharedPreferences;
    /**
     * Becomes true once the yearly row is filled from a free-trial offer. onClick reads it to
     * choose the continue-button text when the yearly row is selected.
     */
    public boolean freeTrialPeriod = false;
    private ProgressBar progressBar;
    private RelativeLayout purchaseView;
    private Button continue_btn;
    /**
     * Shared billing component. Its skusWithSkuDetails LiveData supplies prices, and its buy call
     * starts the purchase for selectedPlan.
     */
    public BillingClientLifecycle billingClientLifecycle;
    private SliderView sliderview;
    private TextView cancelSub;
    public TextView percentText;

    /**
     * Gives the three plan rows a short press-down animation with 50 ms push and 50 ms release. It
     * reads the row fields, so getView calls it only after finding those rows.
     */
    private void applyAnimation() {
        PushDownAnim.setPushDownAnimTo(ll_monthly, yearlyLayout, ll_weekly)
                .setScale(1, 15f)
                .setDurationPush(50)
                .setDurationRelease(50)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);
    }

    /**
     * Registering the billing singleton as an observer ties its lifecycle callbacks to the host
     * activity. Adding this object lets onResumed restart the video.
     */
    public Subscription(AppCompatActivity activity) {

        context = activity;
        billingClientLifecycle = getBillingClientLifecycle();
        context.getLifecycle().addObserver(billingClientLifecycle);
        context.getLifecycle().addObserver(this);
        // These default preferences hold the SUBSCRIPTIONMODE, VIPMODE and dialog_flag_custom
        // values that the view and click code read later.
        msharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);


    }


    /**
     * Builds a new adapter with three banner items each time a view is inflated, then sets the
     * slide indicator animation and auto cycling. sliderview must already be bound by the caller.
     */
    public void setupSlider() {
        SliderAdapterExample adapter = new SliderAdapterExample(context);
        adapter.addItem(new SliderItem("Accessible to all levels, Masters Workshop, Pose Library  ", "https://cdn.example/yogaworkout/explore/banners/workout_mod_banr6.webp"));
        adapter.addItem(new SliderItem("Music for Exercise, Match the desired Beat while doing Exercise ", "https://cdn.example/yogaworkout/explore/banners/workout_mod_banr1.webp"));
        adapter.addItem(new SliderItem("Yoga helps in Stress Reduction,Better Sleep and Body-Mind Connection ", "https://cdn.example/yogaworkout/explore/banners/workout_mod_banr5.webp"));

        sliderview.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderview.setIndicatorAnimation(IndicatorAnimationType.SLIDE);

        sliderview.startAutoCycle();
        sliderview.setSliderAdapter(adapter);

    }

    /**
     * Delegates to BillingClientLifecycle.getInstance with the application rather than the
     * activity, and is used both in the constructor and in each recovery path.
     */
    public BillingClientLifecycle getBillingClientLifecycle() {
        return BillingClientLifecycle.getInstance(context.getApplication());
    }

    /**
     * Static accessor that anonymous listeners use to reach the preferences of a given
     * Subscription.
     */
    public static SharedPreferences getSharedPreferences(Subscription subscription) {
        return subscription.msharedPreferences;
    }

    /**
     * Runs setupVideoView from a background task. The String argument given to execute is not
     * read, because setupVideoView builds the same resource URI itself. setupVideoView is posted
     * to the UI thread, which runs it before onPostExecute, so onPostExecute takes the success
     * branch.
     */
    public class LoadVideoTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public Boolean doInBackground(String... params) {
            // Views may only be changed on the UI thread, so the video view is configured there
            context.runOnUiThread(() -> setupVideoView(videoView));
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            if (success) {
                // Video set up, hide progress bar and show VideoView
                progressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // Playback starts here and again in onResumed, so the looped clip plays after the
                // view appears and after each resume.
                videoView.start();
            } else {
                // Setup failed, hide progress bar and video, show the error image
                Log.e("TAG", "Error occurred while preparing video");
                progressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                if (errorImage != null) {
                    errorImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Inflates the first paywall layout and binds every field that the click handler and the price
     * filling use. It then shows the plan rows allowed by SUBSCRIPTIONMODE and fills their texts
     * through subscriptionView. Each call replaces the view fields, so later updates reach only
     * the newest view.
     */
    public View getView() {
        remoteVal = msharedPreferences.getString("VIPMODE", "1");

        // A missing preference gives "1", the mode that shows all three plan rows.
        subremoteVal = msharedPreferences.getString("SUBSCRIPTIONMODE", "1");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root returns the layout's own root view, which the caller
        // attaches.
        View view = inflater.inflate(R.layout.yoga_subscrption_test1, null);
        progressBar = view.findViewById(R.id.progressBar);

        purchaseView = view.findViewById(R.id.subscrptnLayout);
        purchaseView.setVisibility(View.VISIBLE);

        videoView = view.findViewById(R.id.video_view);
        Uri videoUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.yogavideo_third);

        // Create an AsyncTask to load the video in the background
        new LoadVideoTask().execute(String.valueOf(videoUri));

        cancelSub = view.findViewById(R.id.cancel_subscription);
        cancelSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscriptions page opens only when the dialog_flag_custom preference is true
                // and the billing component's purchases value is non-null. Otherwise a toast names
                // the check that failed.
                if (Subscription.getSharedPreferences(Subscription.this).
                        getBoolean("dialog_flag_custom", false)) {
                    if (billingClientLifecycle.purchases != null) {
                        Intent autopayIntent = new Intent(Intent.ACTION_VIEW);
                        String packageName = getContext(Subscription.this).getApplicationContext().getPackageName();
                        String text = billingClientLifecycle.skusWithSkuDetails.toString();
                        // A generic VIEW intent carries the store's subscription-management page,
                        // so any app that handles that address may open it.
                        autopayIntent.setData(Uri.parse(
                                "https://play.google.com/store/account/subscriptions"
                        ));
                        getContext(Subscription.this).startActivity(autopayIntent);
                    }else {
                        Toast.makeText(getContext(Subscription.this).getApplicationContext(), "Not purchased", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getContext(Subscription.this).getApplicationContext(), "you have not subscribed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        sliderview = view.findViewById(R.id.imageSlider);
        errorImage = view.findViewById(R.id.errorImage);
        setupSlider();


        CollapsingToolbarLayout collapsingToolbar =
                view.findViewById(R.id.collapsing);
        ((AppBarLayout) view.findViewById(R.id.appBarLayout)).addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    // Remembers the last applied title colour, so setCollapsedTitleTextColor runs
                    // only when the bar crosses between collapsed and not collapsed, not on every
                    // scroll offset.
                    private boolean isTitleVisible = true;

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset is 0 when the bar is fully expanded and reaches minus the
                        // total scroll range when fully collapsed. For a range of 300 px, an
                        // offset of -300 counts as collapsed and -299 does not.
                        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                            // If collapsed, check if title is visible.
                            if (isTitleVisible) {
                                collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(Subscription.this.context,
                                        R.color.black));
                                isTitleVisible = false;
                            }
                        } else {
                            // Otherwise, expanded, so restore the white title color.
                            if (!isTitleVisible) {
                                collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(Subscription.this.context,
                                        R.color.white));
                                isTitleVisible = true;
                            }
                        }
                    }
                });

        //Circle Active/In-Active

        circle_yr_active = view.findViewById(R.id.circle_active_yr);
        // The yearly circle starts active to match the default selectedPlan of 1.
        circle_yr_active.setImageResource(R.drawable.done_active);
        // A reused Subscription would otherwise keep the plan picked in its previous view.
        selectedPlan = 1;

        AppBarLayout scrollLayout = view.findViewById(R.id.appBarLayout);


        circle_month_inactive = view.findViewById(R.id.circle_month_inactive);
        circle_wk_inactive = view.findViewById(R.id.circle_wk_inactive);


        yearlyLayout = view.findViewById(R.id.ll_yeraly);
        monthlyDummyLayout = view.findViewById(R.id.dumymonthly);
        weeklyDummyLayout = view.findViewById(R.id.dumyweekly);
        // The plan rows route to this.onClick, which tells them apart by view id.
        yearlyLayout.setOnClickListener(this);

        introLottieAnimation = view.findViewById(R.id.myImageViewText);


        ll_weekly = view.findViewById(R.id.ll_weekly);
        ll_weekly.setOnClickListener(this);

        ll_monthly = view.findViewById(R.id.ll_monthly);
        ll_monthly.setOnClickListener(this);

        // Weekly Monthly yearly Text at Linear Layouts
        startmonthly = view.findViewById(R.id.startmonthly);


        startyearly = view.findViewById(R.id.startyearly);


        // Looks up the same id as introLottieAnimation, so both fields refer to one view.
        lottieAnimation = view.findViewById(R.id.myImageViewText);

        percentText = view.findViewById(R.id.perc_txt);


        startweekly = view.findViewById(R.id.startweekly);

        scrollLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }


            }
        });

        applyAnimation();

        termsuse = view.findViewById(R.id.termsuse);
        termsuse.setOnClickListener(this);

        privacypolicy = view.findViewById(R.id.privacypolicy);
        privacypolicy.setOnClickListener(this);


        continue_btn = view.findViewById(R.id.cont_btn);
        continue_btn.setOnClickListener(this);


        recyclerView = view.findViewById(R.id.productList);
        Log.e("TAG", "remote val in subscription: " + remoteVal);
        Log.e("TAG", "remote subval in subscription: " + subremoteVal);
        Log.e("TAG", "purchaseView in subscription: " + purchaseView.getVisibility());
        if (purchaseView.getVisibility() == View.VISIBLE) {
            Log.e("TAG", "subremoteVal: " + subremoteVal);

            // Mode "1" shows weekly, monthly and yearly, "2" yearly only, "3" weekly only, and "4"
            // weekly and yearly. Any other value leaves each row as the layout declares it.
            switch (subremoteVal) {
                case "1":
                    ll_weekly.setVisibility(View.VISIBLE);
                    ll_monthly.setVisibility(View.VISIBLE);
                    yearlyLayout.setVisibility(View.VISIBLE);


                    lottieAnimation.setVisibility(View.VISIBLE);
                    percentText.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    ll_weekly.setVisibility(View.GONE);
                    ll_monthly.setVisibility(View.GONE);
                    yearlyLayout.setVisibility(View.VISIBLE);

                    lottieAnimation.setVisibility(View.VISIBLE);
                    percentText.setVisibility(View.VISIBLE);
                    break;


                // Weekly is the only visible row, so it is preselected. selectedPlan becomes 2,
                // its circle and border are set, and the lottie animation and percent text are
                // hidden.
                case "3":
                    selectedPlan = 2;
                    circle_wk_inactive.setImageResource(R.drawable.done_active);
                    ll_weekly.setBackgroundResource(R.drawable.button_line);
                    ll_weekly.setVisibility(View.VISIBLE);
                    ll_monthly.setVisibility(View.GONE);
                    yearlyLayout.setVisibility(View.GONE);


                    lottieAnimation.setVisibility(View.GONE);

                    percentText.setVisibility(View.GONE);
                    break;

                case "4":
                    ll_weekly.setVisibility(View.VISIBLE);
                    ll_monthly.setVisibility(View.GONE);
                    yearlyLayout.setVisibility(View.VISIBLE);

                    lottieAnimation.setVisibility(View.VISIBLE);
                    percentText.setVisibility(View.VISIBLE);
                    break;

                default:

                    break;
            }

        }
        // Runs only after the rows and text fields above are bound, because the price code writes
        // into startmonthly, startyearly and startweekly.
        subscriptionView();
        return view;

    }

    /**
     * Index of the chosen plan passed to buy. By the rows that set it, 0 is monthly, 1 is yearly
     * and 2 is weekly. It starts at yearly.
     */
    public int selectedPlan = 1;

    @Override
    public void onClick(View v) {

        // One listener serves every row, link and button, so each branch compares the clicked
        // view's id.
        int viewId = v.getId();

        Log.e("id_num", viewId + "");

        // Selecting a row sets its circle to done_active and its background to button_line, and
        // sets the other circles to inactive. The yearly row falls back to border_sub, not to a
        // plain colour.
        if (viewId == R.id.ll_monthly) {
            circle_month_inactive.setImageResource(R.drawable.done_active);

            circle_yr_active.setImageResource(R.drawable.inactive_circle);
            circle_wk_inactive.setImageResource(R.drawable.inactive_circle);
            ll_monthly.setBackgroundResource(R.drawable.button_line);

            yearlyLayout.setBackgroundResource(R.drawable.border_sub);
            // "#0000ffff" parses as ARGB with alpha 00, so the weekly row's background becomes
            // fully transparent.
            ll_weekly.setBackgroundColor(Color.parseColor("#0000ffff"));
            selectedPlan = 0;
            continue_btn.setText(R.string.continues);

        } else if (viewId == R.id.ll_yeraly) {
            circle_month_inactive.setImageResource(R.drawable.inactive_circle);

            circle_yr_active.setImageResource(R.drawable.done_active);
            circle_wk_inactive.setImageResource(R.drawable.inactive_circle);
            ll_monthly.setBackgroundColor(Color.parseColor("#0000ffff"));
            yearlyLayout.setBackgroundResource(R.drawable.button_line);
            ll_weekly.setBackgroundColor(Color.parseColor("#0000ffff"));
            // Only the yearly plan switches the button text to the free-trial wording, and only
            // once its free-trial offer has been seen.
            if (getFreetrialperiod()) {
                continue_btn.setText(R.string.freensub);
            } else {
                continue_btn.setText(R.string.continues);

            }


            selectedPlan = 1;

        } else if (viewId == R.id.ll_weekly) {
            // Weekly always resets the button to the plain continue text, even if a weekly
            // free-trial offer changed it while prices were filled.
            continue_btn.setText(R.string.continues);
            circle_wk_inactive.setImageResource(R.drawable.done_active);
            circle_month_inactive.setImageResource(R.drawable.inactive_circle);
            circle_yr_active.setImageResource(R.drawable.inactive_circle);

            ll_weekly.setBackgroundResource(R.drawable.button_line);

            yearlyLayout.setBackgroundResource(R.drawable.border_sub);
            ll_monthly.setBackgroundColor(Color.parseColor("#0000ffff"));
            selectedPlan = 2;
        } else if (viewId == R.id.termsuse) {
            Log.d("SUBSCRIPTION", "onClick: terms use");
            String url = "https://legal.example/p/terms-and-conditions.html";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no installed app can open the page, and
            // startActivity would otherwise throw ActivityNotFoundException.
            if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i);
            } else {
                Toast.makeText(context, "No browser available to open the link", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.privacypolicy) {
            Log.d("SUBSCRIPTION", "onClick: privacy");
            String url = "https://legal.example/p/privacy-policy.html";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i);
            } else {
                Toast.makeText(context, "No browser available to open the link", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.cont_btn) {


            // The billing component receives the plan index, not a product id, so its mapping must
            // match the 0, 1, 2 order set by the rows above.
            billingClientLifecycle.buy(context,selectedPlan);
        }
    }


    /**
     * Inflates the second, yearly-only layout and binds only the fields it uses. It binds no plan
     * rows or circles, and the continue button is wired by id without being stored in
     * continue_btn. subscriptionView1 then fills startyearly and freeTrialText, and buy receives
     * whatever selectedPlan already holds.
     */
    public View getView1() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.yoga_subscrption_test2, null);

        purchaseView = view.findViewById(R.id.subscrptnLayout);
        purchaseView.setVisibility(View.VISIBLE);

        progressBar = view.findViewById(R.id.progressBar);
        videoView = view.findViewById(R.id.video_view);
        Uri videoUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.yogavideo_third);

        // Create an AsyncTask to load the video in the background
        new LoadVideoTask().execute(String.valueOf(videoUri));
        // startyearly must be bound before subscriptionView1, which writes the yearly price into
        // it.
        startyearly = view.findViewById(R.id.startyearly);

        cancelSub = view.findViewById(R.id.cancel_subscription);
        cancelSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Subscription.getSharedPreferences(Subscription.this).
                        getBoolean("dialog_flag_custom", false)) {
                    if (billingClientLifecycle.purchases != null) {
                        Intent autopayIntent = new Intent(Intent.ACTION_VIEW);
                        String packageName = getContext(Subscription.this).getApplicationContext().getPackageName();
                        String text = billingClientLifecycle.skusWithSkuDetails.toString();
                        autopayIntent.setData(Uri.parse(
                                "https://play.google.com/store/account/subscriptions"
                        ));
                        getContext(Subscription.this).startActivity(autopayIntent);
                    }else {
                        Toast.makeText(getContext(Subscription.this).getApplicationContext(), "Not purchased", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getContext(Subscription.this).getApplicationContext(), "you have not subscribed", Toast.LENGTH_SHORT).show();
                }

            }
        });


        sliderview = view.findViewById(R.id.imageSlider);
        errorImage = view.findViewById(R.id.errorImage);
        setupSlider();


        CollapsingToolbarLayout collapsingToolbar =
                view.findViewById(R.id.collapsing);
        ((AppBarLayout) view.findViewById(R.id.appBarLayout)).addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    private boolean isTitleVisible = true;

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                            // If collapsed, check if title is visible.
                            if (isTitleVisible) {
                                collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(Subscription.this.context,
                                        R.color.black));
                                isTitleVisible = false;
                            }
                        } else {
                            // Otherwise, expanded, so restore the white title color.
                            if (!isTitleVisible) {
                                collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(Subscription.this.context,
                                        R.color.white));
                                isTitleVisible = true;
                            }
                        }
                    }
                });


        ((AppBarLayout) view.findViewById(R.id.appBarLayout)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

            }
        });

        termsuse = view.findViewById(R.id.termsuse);
        termsuse.setOnClickListener(this);

        privacypolicy = view.findViewById(R.id.privacypolicy);
        privacypolicy.setOnClickListener(this);

        view.findViewById(R.id.cont_btn).setOnClickListener(this);

        recyclerView = view.findViewById(R.id.productList);
        // freeTrialText exists only in this layout, and getView leaves the field unchanged.
        freeTrialText = view.findViewById(R.id.freetrailtxt);
        subscriptionView1();
        return view;
    }


    /**
     * Maps the unit letter of an ISO 8601 billing period, in upper or lower case, to a display
     * word with a leading space. For P1Y, 'Y' gives " Year". Any other character returns null.
     */
    private String getThedateformat(Character date_format) {
        String date_range = null;
        switch (date_format) {
            case 'd':
            case 'D':
                date_range = " Days";
                break;
            case 'w':
            case 'W':
                date_range = " Week";
                break;
            case 'm':
            case 'M':
                date_range = " Month";
                break;
            case 'Y':
            case 'y':
                date_range = " Year";
                break;
        }
        return date_range;
    }

    /**
     * Rebuilds the three fixed feature lines and sets a fresh vertical adapter on each call, so
     * repeated price refreshes replace the list rather than append to it.
     */
    private void setDetailsToPurchase() {
        features = new ArrayList<>();
        features.add("Ad-free experience");
        features.add("Access to all content");
        features.add("Access to upcoming videos");


        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        ProductListBilling adapter = new ProductListBilling(context, features);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static accessor that lets anonymous listeners reach the host activity.
     */
    public static AppCompatActivity getContext(Subscription subscription) {
        return subscription.context;
    }


    public static ProgressBar getProgressBar(Subscription subscription) {
        return subscription.progressBar;
    }


    /**
     * Fills the plan texts from the product details map cached in the billing LiveData. When that
     * LiveData has no value yet, it calls create again and fills the texts once the details arrive.
     */
    private void callPurchaseView(BillingClientLifecycle billingClientLifecycleVal) {
        Log.e("TAG", "sub callPurchaseView");
        if (billingClientLifecycleVal == null) {
            billingClientLifecycle = getBillingClientLifecycle();
            context.getLifecycle().addObserver(billingClientLifecycleVal);
            billingClientLifecycleVal.create();
            Log.e("TAG", "service disconnected.please login");
            Toast.makeText(context.getApplicationContext(), "service disconnected.please login to google service", Toast.LENGTH_SHORT).show();
            purchaseView.setVisibility(View.GONE);

        } else {
            // The feature list is set before the price check, so it appears even while prices are
            // still loading.
            setDetailsToPurchase();
            LiveData<Map<String, ProductDetails>> skusWithSkuDetails = billingClientLifecycleVal.skusWithSkuDetails;
            if (skusWithSkuDetails != null) {

                // getValue stays null until the billing component has posted its first details
                // map.
                if (billingClientLifecycleVal.skusWithSkuDetails.getValue() != null) {
                    Map<String, ProductDetails> skusWithSkuDetailsData = billingClientLifecycleVal.skusWithSkuDetails.getValue();
                    if (skusWithSkuDetailsData != null) {
                        // SubIDs.skuList must hold at least three ids, ordered monthly, yearly,
                        // weekly: index 0 fills startmonthly, 1 fills startyearly and 2 fills
                        // startweekly. A shorter list makes List.get throw
                        // IndexOutOfBoundsException.
                        if (SubIDs.skuList.get(0) != null) {
                            // Map.get returns null for an id absent from the details, and
                            // setPurchaseDetailsMYW then takes its plain-price branch.
                            setPurchaseDetailsMYW(skusWithSkuDetailsData.get(SubIDs.skuList.get(0)), startmonthly);
                        }

                        if (SubIDs.skuList.get(1) != null) {
                            setPurchaseDetailsMYW(skusWithSkuDetailsData.get(SubIDs.skuList.get(1)), startyearly);
                        }

                        if (SubIDs.skuList.get(2) != null) {
                            setPurchaseDetailsMYW(skusWithSkuDetailsData.get(SubIDs.skuList.get(2)), startweekly);
                        }
                    }
                } else {
                    // LifecycleRegistry ignores an observer that is already registered, so
                    // repeating addObserver here does not double the lifecycle callbacks.
                    billingClientLifecycle = getBillingClientLifecycle();
                    context.getLifecycle().addObserver(billingClientLifecycleVal);
                    billingClientLifecycleVal.create();
                    // The observer stays attached until the activity is destroyed. When the first
                    // map arrives, callPurchaseView reruns and takes the fill branch, and each
                    // later map refills the texts.
                    skusWithSkuDetails.observe(context, details -> callPurchaseView(billingClientLifecycleVal));
                }

            } else {
                // Without any LiveData, create is requested but nothing observes, so the texts are
                // filled only by a later call into this method.
                billingClientLifecycle = getBillingClientLifecycle();
                context.getLifecycle().addObserver(billingClientLifecycleVal);
                billingClientLifecycleVal.create();
            }

        }
    }

    /**
     * Yearly-only counterpart of callPurchaseView, used by getView1. When the details map is not
     * loaded yet it neither creates nor observes, so startyearly and freeTrialText keep their
     * layout text.
     */
    private void callPurchaseView1(BillingClientLifecycle billingClientLifecycleVal) {
        Log.e("TAG", "sub callPurchaseView");
        if (billingClientLifecycleVal == null) {
            billingClientLifecycle = getBillingClientLifecycle();
            context.getLifecycle().addObserver(billingClientLifecycleVal);
            Log.e("TAG", "service disconnected.please login");
            Toast.makeText(context.getApplicationContext(), "service disconnected.please login to google service", Toast.LENGTH_SHORT).show();
            purchaseView.setVisibility(View.GONE);

        } else {
            setDetailsToPurchase();
            LiveData<Map<String, ProductDetails>> skusWithSkuDetails = billingClientLifecycleVal.skusWithSkuDetails;
            if (skusWithSkuDetails != null) {

                if (billingClientLifecycleVal.skusWithSkuDetails.getValue() != null) {
                    Map<String, ProductDetails> skusWithSkuDetailsData = billingClientLifecycleVal.skusWithSkuDetails.getValue();

                    if (skusWithSkuDetailsData != null) {
                        // Only index 1 is read, so this path needs the yearly id at position 1 of
                        // SubIDs.skuList.
                        if (SubIDs.skuList.get(1) != null) {
                            setPurchaseDetailsMYW1(skusWithSkuDetailsData.get(SubIDs.skuList.get(1)), startyearly, freeTrialText);
                        }
                    }
                }

            }

        }
    }

    //PRICING PHASES NULL POINTER CHECK (MYW)
    private void setPurchaseDetailsMYW(ProductDetails productDetails, TextView txt) {
        // Writes one plan row's text: a free-trial sentence, a discount price, or "Start Now" with
        // price and unit. Every getter in this chain is checked, so formattedPrice is the first
        // pricing phase of the first offer, or null when any link is missing or empty.
        String formattedPrice = (productDetails != null &&
                productDetails.getSubscriptionOfferDetails() != null &&
                !productDetails.getSubscriptionOfferDetails().isEmpty() &&
                productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases() != null &&
                productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() != null &&
                !productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().isEmpty())
                ? productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()
                : null;

        // offerId comes from the first offer only and selects the branch below. A null id falls
        // through to the plain price text.
        String offerId = (productDetails != null &&
                productDetails.getSubscriptionOfferDetails() != null &&
                !productDetails.getSubscriptionOfferDetails().isEmpty())
                ? productDetails.getSubscriptionOfferDetails().get(0).getOfferId()
                : null;


        String billingPeriod = null;
        Character dateFormat = null;
        // charAt(2) takes the unit of a one-digit period, so P1W gives 'W'. Any exception while
        // reading leaves billingPeriod or dateFormat null, which makes date_range null.
        try {
            billingPeriod = (productDetails != null &&
                    productDetails.getSubscriptionOfferDetails() != null &&
                    !productDetails.getSubscriptionOfferDetails().isEmpty() &&
                    productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases() != null &&
                    productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() != null &&
                    !productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().isEmpty())
                    ? productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod()
                    : null;

            // Check if billingPeriod is not null and has a length greater than or equal to 3
            dateFormat = (billingPeriod != null && billingPeriod.length() >= 3) ? billingPeriod.charAt(2) : null;
        } catch (Exception ignored) {

        }

        String date_range = (dateFormat != null) ? getThedateformat(dateFormat) : null;

        // This branch reads the second pricing phase, so a weekly-discount offer needs at least
        // two phases. The text shows the first phase's price after the start_now string.
        if ((offerId != null && offerId.equals("weekly-discount"))) {
            String priceStr = String.valueOf(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros());
            String initialPriceStr = String.valueOf(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getPriceAmountMicros());
            txt.setText(context.getString(R.string.start_now) + formattedPrice + "/" + date_range);
        } else if ((offerId != null && offerId.equals("freetrial"))) {
            // The trial is phase 0 and the paid period is phase 1. A freetrial offer therefore
            // needs two phases, and phase 1's period must have its unit at index 2.
            String billingPeriod_free = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
            // A null or empty trial period gets the same plain price text as an offer without a
            // trial.
            if (billingPeriod_free != null) {
                if (!billingPeriod_free.isEmpty()) {
                    // Records a yearly trial so that a later yearly click keeps the free-trial button
                    // text; the button offers the trial only when this row's plan is selected. The
                    // static onboarding flag is also set for use outside this class.
                    if (txt == startyearly) setFreetrailPeriod(true);
                    showSecondLayOnboardg = true;
                    // Maps selectedPlan to its row (0 monthly, 1 yearly, 2 weekly). The continue
                    // button switches to the free-trial wording only when this text view is that
                    // row.
                    if (txt == (selectedPlan == 0 ? startmonthly : selectedPlan == 1 ? startyearly : startweekly)) continue_btn.setText(R.string.freensub);
                    // For a trial period P7D, the last character 'D' gives " Days", and
                    // substring(1, length-1) gives 7.
                    String dateFormat_free = getThedateformat(billingPeriod_free.charAt(billingPeriod_free.length() - 1));
                    String freetrailDuration = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
                    String price_phase_2 = getThedateformat(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getBillingPeriod().charAt(2));
                    // Tracing P7D, a phase-1 price of $29.99 and a phase-1 period of P1Y gives "7
                    // Days Free Trial, then $29.99/ Year".
                    txt.setText(billingPeriod_free.substring(1, billingPeriod_free.length() - 1) + dateFormat_free + " Free Trial, then " + freetrailDuration + "/" + price_phase_2);
                } else {
                    txt.setText("Start Now, " + formattedPrice + "/" + date_range);
                }
            } else {
                txt.setText("Start Now, " + formattedPrice + "/" + date_range);
            }
        } else {
            txt.setText("Start Now, " + formattedPrice + "/" + date_range);
        }
    }

    /**
     * Yearly-only variant for getView1. It extracts values the same way as setPurchaseDetailsMYW,
     * but a free-trial offer splits the text: txt2 gets the trial and txt the annual price. It
     * neither sets freeTrialPeriod nor changes the continue button.
     */
    private void setPurchaseDetailsMYW1(ProductDetails productDetails, TextView txt, TextView txt2) {
        String formattedPrice = (productDetails != null &&
                productDetails.getSubscriptionOfferDetails() != null &&
                !productDetails.getSubscriptionOfferDetails().isEmpty() &&
                productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases() != null &&
                productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() != null &&
                !productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().isEmpty())
                ? productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()
                : null;

        String offerId = (productDetails != null &&
                productDetails.getSubscriptionOfferDetails() != null &&
                !productDetails.getSubscriptionOfferDetails().isEmpty())
                ? productDetails.getSubscriptionOfferDetails().get(0).getOfferId()
                : null;


        String billingPeriod = null;
        Character dateFormat = null;
        try {
            billingPeriod = (productDetails != null &&
                    productDetails.getSubscriptionOfferDetails() != null &&
                    !productDetails.getSubscriptionOfferDetails().isEmpty() &&
                    productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases() != null &&
                    productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() != null &&
                    !productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().isEmpty())
                    ? productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod()
                    : null;

            // Check if billingPeriod is not null and has a length greater than or equal to 3
            dateFormat = (billingPeriod != null && billingPeriod.length() >= 3) ? billingPeriod.charAt(2) : null;
        } catch (Exception ignored) {

        }

        String date_range = (dateFormat != null) ? getThedateformat(dateFormat) : null;

        if ((offerId != null && offerId.equals("weekly-discount"))) {
            String priceStr = String.valueOf(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros());
            String initialPriceStr = String.valueOf(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getPriceAmountMicros());
            txt.setText(context.getString(R.string.start_now) + formattedPrice + "/" + date_range);
        } else if ((offerId != null && offerId.equals("freetrial"))) {
            String billingPeriod_free = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
            if (billingPeriod_free != null) {
                if (!billingPeriod_free.isEmpty()) {
                    // Any freetrial offer with a non-empty period sets the static onboarding flag,
                    // as the first variant does.
                    showSecondLayOnboardg = true;
                    String dateFormat_free = getThedateformat(billingPeriod_free.charAt(billingPeriod_free.length() - 1));
                    String freetrailDuration = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
                    String price_phase_2 = getThedateformat(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getBillingPeriod().charAt(2));

                    // With P7D this reads "Start your 7- Days free trial today.", because the unit
                    // word keeps its leading space after the hyphen.
                    txt2.setText("Start your " + billingPeriod_free.substring(1, billingPeriod_free.length() - 1) + "-" + dateFormat_free + " free trial today.");
                    // The annual line uses phase 1's price and unit, for example "Billed annually
                    // at, $29.99/ Year.".
                    txt.setText("Billed annually at, " + freetrailDuration + "/" + price_phase_2 + ".");

                } else {
                    // Non-trial offers and missing trial periods show the first phase's price and
                    // unit in the annual wording.
                    txt.setText("Billed annually at, " + formattedPrice + "/" + date_range + ".");
                }
            } else {
                txt.setText("Billed annually at, " + formattedPrice + "/" + date_range + ".");
            }
        } else {
            txt.setText("Billed annually at, " + formattedPrice + "/" + date_range + ".");
        }
    }

    /**
     * Converts a yearly formatted price to a weekly figure only when date_range is " Year". Other
     * ranges return an empty string. The first character is kept as the currency sign and commas
     * are stripped before parsing, so "$1,040.00" becomes 1040 / 52 = 20 and formats as " only
     * $20/ Week". "#.##" drops trailing zeros and keeps at most two decimals.
     */
    private String yearPerWeek(String date_range, String price) {
        String finalpriceperweek = "";
        float yearlyAmount;
        if (date_range.equals(" Year")) {

            String currency_sign = price.substring(0, 1);
            String amount = price.substring(1);
            String converted_amount = amount.replace(",", "");
            yearlyAmount = Float.parseFloat(converted_amount);
            float calculated_price = yearlyAmount / 52;
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String weeklyAmount = decimalFormat.format(calculated_price);

            finalpriceperweek = " only " + currency_sign + weeklyAmount + "/ Week";
            return finalpriceperweek;

        }
        return finalpriceperweek;
    }


    public boolean getFreetrialperiod() {
        return freeTrialPeriod;
    }

    public void setFreetrailPeriod(boolean freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }

    /**
     * Resets the shared static dialog flag and hides the paywall of the last inflated view, so
     * purchaseView must already be bound.
     */
    public void closePurchase() {
        purchaseClosed = false;
        purchaseView.setVisibility(View.GONE);
    }

    /**
     * Reads the static flag, so every instance gives the same answer.
     */
    public boolean isPurchasedDialogShown() {
        return purchaseClosed;
    }

    public void setPurchasedDialog(boolean flag) {
        purchaseClosed = flag;
    }


    public String getSubScriptionDesc() {
        return desc;
    }

    private void setSubScriptionDesc(String desc) {
        this.desc = desc;
    }

    public String getSubScriptionTitle() {
        return title;
    }

    private void setSubScriptionTitle(String title) {
        this.title = title;
    }

    /**
     * Gates the price filling. When the billing component's billingClient is non-null it calls
     * callPurchaseView; otherwise it shows a toast and finishes the host activity, which closes
     * the paywall screen. The constructor already sets billingClientLifecycle, so the first branch
     * runs only if the public field was set to null.
     */
    public void subscriptionView() {
        if (billingClientLifecycle == null) {
            billingClientLifecycle = getBillingClientLifecycle();
            context.getLifecycle().addObserver(billingClientLifecycle);
            if (billingClientLifecycle.billingClient != null) {
                Log.e("CollagemakerSub", "billingClientLifecycle.billingClient --null if sub ");
                Log.e("CollagemakerSub", "billing client --null");
                callPurchaseView(billingClientLifecycle);

            } else {
                Toast.makeText(context, "service disconnected..", Toast.LENGTH_SHORT).show();
                context.finish();
            }
        } else {
            Log.e("CollagemakerSub", "billing client not null");
            if (billingClientLifecycle.billingClient != null) {
                Log.e("CollagemakerSub", "billingClientLifecycle.billingClient not null ");
                callPurchaseView(billingClientLifecycle);
            } else {
                Toast.makeText(context, "something went wrong", Toast.LENGTH_SHORT).show();
                context.finish();
            }
        }
    }


    /**
     * Same gate as subscriptionView, but it leads to the yearly-only callPurchaseView1 used by
     * getView1.
     */
    public void subscriptionView1() {
        if (billingClientLifecycle == null) {
            billingClientLifecycle = getBillingClientLifecycle();
            context.getLifecycle().addObserver(billingClientLifecycle);
            if (billingClientLifecycle.billingClient != null) {
                Log.e("CollagemakerSub", "billingClientLifecycle.billingClient --null if sub ");
                Log.e("CollagemakerSub", "billing client --null");
                callPurchaseView1(billingClientLifecycle);

            } else {
                Toast.makeText(context, "service disconnected..", Toast.LENGTH_SHORT).show();
                context.finish();
            }
        } else {
            Log.e("CollagemakerSub", "billing client not null");
            if (billingClientLifecycle.billingClient != null) {
                Log.e("CollagemakerSub", "billingClientLifecycle.billingClient not null ");
                callPurchaseView1(billingClientLifecycle);
            } else {
                Toast.makeText(context, "something went wrong", Toast.LENGTH_SHORT).show();
                context.finish();
            }
        }
    }

    /**
     * Set true whenever any row is filled from a freetrial offer with a non-empty period. This
     * class never sets it back to false.
     */
    public static boolean showSecondLayOnboardg = false;


    /**
     * Runs on every ON_RESUME of the host activity because the constructor registered this
     * observer. The null check covers resumes before any view has been inflated.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumed() {
        if (videoView != null) {
            videoView.start();
        }
    }



    /**
     * Points the view at the bundled raw clip and installs its listeners; playback starts from
     * LoadVideoTask and onResumed. It returns true on every path, before the video is prepared.
     */
    public boolean setupVideoView(VideoView videoView) {

        Uri videoUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.yogavideo_third);
        videoView.setVideoURI(videoUri);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                // Looping is set on the prepared player, because the MediaPlayer is handed over
                // only once preparation completes.
                mediaPlayer.setLooping(true);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false leaves the error to VideoView's own default handling.
            return false;
            }
        });

        return true;
    }

}
