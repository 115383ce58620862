/*
 * Screen of advanced tips that is unlocked by watching a rewarded video ad. onCreateView reads
 * "rewardtips" and "dialog_flag_custom" from the default SharedPreferences and either starts
 * loading the rewarded ad or shows the tip content directly. While the tip is locked, it wires the
 * watch-video and no-thanks buttons. adStatus moves from "tipsAd" to "adloaded" or "failedtoload"
 * as the load callbacks fire, and the watch-video button branches on it. waitingTime records that
 * the user pressed the button before loading finished, so the load callback shows the ad or leaves
 * the screen itself. When dialog_flag_custom is unset, a NativeAdsPool also adds ad pages to the
 * pager, and the arrow buttons and page callback keep the previous/next arrows in step with the
 * current page.
 */
package com.zalvedor.flatstomachworkout.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortavio.common.Constants;
import com.tortavio.common.Library;
import com.tortavio.common.WelcomeBanner;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.Pageradapter_advtips;
import com.zalvedor.flatstomachworkout.fullscreennativeexample.NativeAdsPool;
import com.zalvedor.flatstomachworkout.utils.FadePageTransformer;

import java.util.Objects;

public class Advancedtip extends Fragment {
    /**
     * Static, so every instance shares the pool created by the most recent onCreateView, and the
     * pool callback reads this field.
     */
    public static NativeAdsPool nativeAdsPool;
    /**
     * True once the user pressed watch video while the ad was still loading; the load callbacks
     * check it to decide whether to act themselves.
     */
    private boolean waitingTime = false;
    Pageradapter_advtips adapter;
    /**
     * Null before loading finishes, after a failed load and after the ad is dismissed; the delayed
     * runnable and the load callback check it before showing.
     */
    private RewardedAd mRewardedVideoAd;
    Dialog dialog;
    Library library;
    /**
     * Copy of the "rewardtips" preference, defaulting to "1"; the ad is shown only when it equals
     * "1".
     */
    private String rewardtips;

    private RelativeLayout tipdialog;
    private Button nothanks, watchvideo;
    BottomNavigationView bottomNavigationView;
    private ViewPager2 viewPager;
    private ImageView previoustip, nexttip;
    private SharedPreferences launchDataPreferences;
    /**
     * Holds one of "tipsAd", "adloaded" or "failedtoload"; it starts at "tipsAd" and is changed
     * only by the load callbacks.
     */
    private String adStatus = "tipsAd";
    /**
     * Set when the user closes the first loading dialog; showRewardedAd then skips one show and
     * resets it.
     */
    boolean closeBtn = false;
    private AppBarLayout appBarLayout;

    public Advancedtip() {
    }

    /**
     * Used when watch video is pressed after the ad has already loaded: it shows a full-screen
     * loading overlay, and 1000 ms later dismisses it and shows the ad.
     */
    private void justShowDialog() {
        dialog = new Dialog(getContext(), R.style.AppTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.loadingad);

        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageButton close = dialog.findViewById(R.id.closeadload);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because the overlay may already be gone; an IllegalArgumentException
                // from dismissing a detached window is logged instead of crashing.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                    }
                }
                Toast.makeText(getActivity(), getString(R.string.presentlyvideoads), Toast.LENGTH_SHORT).show();
                // Closing this overlay leaves the screen; the delayed runnable below then finds
                // the fragment no longer added and shows nothing.
                getActivity().onBackPressed();
            }
        });
        dialog.show();
        // new Handler() binds to the current thread's looper, the UI thread here, so the runnable
        // runs there 1000 ms later even if the overlay was closed in between.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                    }
                }

                // The ad can have been cleared after a dismiss or failure, or the screen left; in
                // that case the delay ends without showing anything.
                if (isAdded() && getRewardedVideoAd(Advancedtip.this) != null) {
                    // The ad is shown only while the "rewardtips" value read in onCreateView is
                    // "1".
                    if (getRewardTips(Advancedtip.this).equals("1")) {
                        triggerRewardedAd(Advancedtip.this);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Starts an asynchronous AdMob rewarded-ad load for the id in Constants.REWARDED_VIDEO_ADS.
     * The callbacks record the outcome in adStatus and mRewardedVideoAd. If waitingTime is set,
     * they also close the loading dialog and then either show the ad or leave the screen.
     */
    private void loadRewardedAd() {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // adOverlap is a shared flag that is true only while the full-screen ad is up;
                // each callback that ends the display resets it.
                com.tortavio.common.Constants.adOverlap = false;
                Log.e("TAG video", "onAdDismissedFullScreenContent");
                // Set the ad reference to null so you don't show the ad a second
                // time.
                setRewardedVideoAd(Advancedtip.this, null);
                // onCreateView sets ifTipWatched to true whenever it wires the locked-tip dialog,
                // so in that flow ifTipUnlocked decides: closing the ad before the reward is
                // earned sends the user back.
                if (WelcomeBanner.ifTipWatched && com.tortavio.common.Constants.ifTipUnlocked) {
                    getTipDialog(Advancedtip.this).setVisibility(View.GONE);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.presentlyvideoads), Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A show failure clears only adOverlap; the ad reference and adStatus are left as
                // they were.
                com.tortavio.common.Constants.adOverlap = false;
                Log.e("TAG video", "onAdFailedToShowFullScreenContent");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                com.tortavio.common.Constants.adOverlap = true;
                Log.e("TAG video", "onAdShowedFullScreenContent");
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        // getActivity() is non-null here because the load starts from onCreateView while the
        // fragment is attached.
        RewardedAd.load(getActivity(), com.tortavio.common.Constants.REWARDED_VIDEO_ADS, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("TAG video", "onAdFailedToLoad");
                        com.tortavio.common.Constants.adOverlap = false;
                        // Clearing the ad and setting "failedtoload" makes a later watch-video tap
                        // show the toast and go back instead of waiting.
                        setRewardedVideoAd(Advancedtip.this, null);
                        setAdStatus(Advancedtip.this, "failedtoload");
                        // If the user is already waiting, the loading dialog is still open; it is
                        // closed and the screen is left because no ad will arrive.
                        if (isWaitingTime(Advancedtip.this)) {
                            if (dialog != null && dialog.isShowing()) {
                                try {
                                    dialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                                }
                            }
                            // The callback can arrive after the fragment has been detached, when
                            // getActivity() returns null.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), getString(R.string.presentlyvideoads), Toast.LENGTH_SHORT).show();
                                getActivity().onBackPressed();
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        setRewardedVideoAd(Advancedtip.this, ad);
                        getRewardedVideoAd(Advancedtip.this).setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                                // Revenue arrives in micros; dividing by 1,000,000 gives currency
                                // units, so 25000 micros is reported as 0.025.
                                adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                                Adjust.trackAdRevenue(adRevenue);

                                // library is assigned in onCreateView before loadRewardedAd is
                                // called, so it is set when this runs.
                                library.Paid_Ad_Impression(adValue, com.tortavio.common.Constants.REWARDED_VIDEO_ADS);
                                library.Daily_Ads_Revenue(adValue);
                            }
                        });
                        // From here on, a watch-video tap takes the "adloaded" branch and goes
                        // through justShowDialog.
                        setAdStatus(Advancedtip.this, "adloaded");
                        getRewardedVideoAd(Advancedtip.this).setFullScreenContentCallback(fullScreenContentCallback);
                        // When the user is already waiting, the ad is shown directly, without
                        // justShowDialog's one-second overlay.
                        if (isWaitingTime(Advancedtip.this)) {
                            if (dialog != null && dialog.isShowing()) {
                                try {
                                    dialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                                }
                            }

                            Log.e("TAG video", "waitingtime tip Ad was loaded." + isWaitingTime(Advancedtip.this));

                            if (getRewardedVideoAd(Advancedtip.this) != null) {
                                if (getRewardTips(Advancedtip.this).equals("1")) {
                                    triggerRewardedAd(Advancedtip.this);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * These static helpers take the fragment explicitly and read or write its private fields or
     * call its private methods; the anonymous callbacks call them with Advancedtip.this.
     */
    public static AppBarLayout getAppBarLayout(Advancedtip advancedtip) {
        return advancedtip.appBarLayout;
    }

    public static boolean isWaitingTime(Advancedtip advancedtip) {
        return advancedtip.waitingTime;
    }

    public static RewardedAd getRewardedVideoAd(Advancedtip advancedtip) {
        return advancedtip.mRewardedVideoAd;
    }

    public static void setAdStatus(Advancedtip advancedtip, String adStatus) {
        advancedtip.adStatus = adStatus;
    }

    public static void setWaitingTime(Advancedtip advancedtip, boolean waitingTime) {
        advancedtip.waitingTime = waitingTime;
    }

    public static void setRewardedVideoAd(Advancedtip advancedtip, RewardedAd rewardedVideoAd) {
        advancedtip.mRewardedVideoAd = rewardedVideoAd;
    }

    public static String getAdStatus(Advancedtip advancedtip) {
        return advancedtip.adStatus;
    }

    public static void showLoadingDialog(Advancedtip advancedtip) {
        advancedtip.justShowDialog();
    }

    public static String getRewardTips(Advancedtip advancedtip) {
        return advancedtip.rewardtips;
    }

    public static void triggerRewardedAd(Advancedtip advancedtip) {
        advancedtip.showRewardedAd();
    }

    /**
     * Callers check mRewardedVideoAd for null before calling. After the user closes the first
     * loading dialog and leaves, the load callback can still reach this with waitingTime true;
     * closeBtn makes that one call do nothing.
     */
    private void showRewardedAd() {
        if (closeBtn) {
            // The loading dialog was closed by the user; skip showing the ad once
            Log.e("TAG", "showrewardedAd: " + closeBtn);
            closeBtn = false;
        } else {
            // Show the ad if it's ready.
            mRewardedVideoAd.show(getActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // These shared flags are read by onAdDismissedFullScreenContent and, for
                    // ifTipUnlocked, by onCreateView on later visits.
                    WelcomeBanner.ifTipWatched = true;
                    com.tortavio.common.Constants.ifTipUnlocked = true;
                    getAppBarLayout(Advancedtip.this).setVisibility(View.GONE);
                }
            });
        }
    }

    public static RelativeLayout getTipDialog(Advancedtip advancedtip) {
        return advancedtip.tipdialog;
    }

    /**
     * Wires the two buttons of the locked-tip dialog; the watch-video action depends on how far
     * the ad load has got.
     */
    private void tipOfTheDayDialog() {
        watchvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 'adStatus' is "tipsAd" until the rewarded ad has loaded or failed to load.
                // Any other status value falls through with no action.
                switch (getAdStatus(Advancedtip.this)) {
                    // Ad still loading: show the loading dialog and set waitingTime so that the
                    // load callback finishes the job.
                    case "tipsAd":
                        dialog = new Dialog(getContext(), R.style.AppTheme);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        library.hidestatusbarForbtmNavg(dialog);
                        dialog.setContentView(R.layout.loadingad);
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setCancelable(true);
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        ImageButton close = dialog.findViewById(R.id.closeadload);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Makes the next showRewardedAd call, which comes from the load
                                // callback, skip the ad.
                                closeBtn = true;
                                if (dialog != null && dialog.isShowing()) {
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        Log.e("DismissDialog", "Error dismissing dialog: " + e.getMessage());
                                    }
                                }
                                getActivity().onBackPressed();
                            }
                        });
                        dialog.show();
                        setWaitingTime(Advancedtip.this, true);
                        break;
                    // Ad ready: justShowDialog shows the ad after its one-second overlay.
                    case "adloaded":
                        showLoadingDialog(Advancedtip.this);
                        break;
                    // No ad can be shown, so the user is sent back.
                    case "failedtoload":
                        Toast.makeText(getActivity(), getString(R.string.presentlyvideoads), Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                        break;
                }
            }
        });

        nothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("TAG", "loadreawrde");

        // Initialize SharedPreferences
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        library = new Library(getActivity());

        View view = inflater.inflate(R.layout.fragment_advancedtip, container, false);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        Toolbar toolbar = view.findViewById(R.id.tipstoolbar); // Attaching the layout to the toolbar object
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        library.eventlogs(getActivity(), "homescreen", "tipsbtn");

        appBarLayout = view.findViewById(R.id.appBarLayout);

        FrameLayout tipofdayFrame = view.findViewById(R.id.tip_day);
        tipdialog = view.findViewById(R.id.tip_dialog);
        nothanks = view.findViewById(R.id.btnCloseDialog);
        watchvideo = view.findViewById(R.id.btnWatchVideo);
        viewPager = view.findViewById(R.id.viewPager); // Find ViewPager2 by its ID
        previoustip = view.findViewById(R.id.previoustip);
        nexttip = view.findViewById(R.id.nexttip);

        // Retrieve rewardtips value using SharedPreferences
        rewardtips = launchDataPreferences.getString("rewardtips", "1");

        // Only rewardtips "1" with dialog_flag_custom unset starts the ad load; for example,
        // rewardtips "0" skips the load and shows the tip frame with the app bar and tip dialog
        // hidden.
        if (rewardtips.equals("1")) {
            if (!launchDataPreferences.getBoolean("dialog_flag_custom", false)) {
                // Load the ads if reward tip is 1 and dialog flag is false
                loadRewardedAd();
            } else {
                // Otherwise, show the tip of the day
                appBarLayout.setVisibility(View.GONE);
                tipdialog.setVisibility(View.GONE);
                tipofdayFrame.setVisibility(View.VISIBLE);
            }
        } else {
            // If rewardtips is not 1, show the tip of the day
            appBarLayout.setVisibility(View.GONE);
            tipdialog.setVisibility(View.GONE);
            tipofdayFrame.setVisibility(View.VISIBLE);
        }

        // This check overrides the one above: once the reward is earned in this process, the tip
        // is shown without the dialog, even if an ad load was just started.
        if (com.tortavio.common.Constants.ifTipUnlocked) {
            // Show tip of the day
            appBarLayout.setVisibility(View.GONE);
            tipdialog.setVisibility(View.GONE);
            tipofdayFrame.setVisibility(View.VISIBLE);
        } else {
            // Show the rewarded tip of the day dialog
            tipOfTheDayDialog();
            WelcomeBanner.ifTipWatched = true;
        }

        // Create an instance of your PagerAdapter and set it to the ViewPager
        adapter = new Pageradapter_advtips(getActivity());

        // Native-ad pages are added only when dialog_flag_custom is unset; each time the pool
        // reports a refresh, one ad is popped and appended as a new page.
        if (!launchDataPreferences.getBoolean("dialog_flag_custom", false)) {
            nativeAdsPool = new NativeAdsPool(getActivity());
            nativeAdsPool.init(new NativeAdsPool.OnPoolRefreshedListener() {
                @Override
                public void onPoolRefreshed() {
                    // Create AdFeedItem objects here and add them to the adapter
                    Pageradapter_advtips.AdFeedItem adFeedItemOne = new Pageradapter_advtips.AdFeedItem(nativeAdsPool.pop());
                    adapter.add(adFeedItemOne);
                    // Notify the adapter that the data set has changed
                    adapter.notifyDataSetChanged();
                }
            });
            // init registers the refresh listener first, and then the pool is asked for 5 ads.
            nativeAdsPool.refresh(5);
        }

        viewPager.setAdapter(adapter);
        viewPager.setClipToPadding(false);

        // Set custom PageTransformer
        viewPager.setPageTransformer(new FadePageTransformer());

        // Notify the adapter that data set has changed
        adapter.notifyDataSetChanged();

        // Register page change callback to update UI when swiping
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateUIForPage(Advancedtip.this, position); // Call update UI for page change
            }
        });

        // Set OnClickListener for the previoustip ImageView
        previoustip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPreviousPage();
            }
        });

        // Set OnClickListener for the nexttip ImageView
        nexttip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToNextPage();
            }
        });

        return view;
    }

    public static void updateUIForPage(Advancedtip advancedtip, int position) {
        advancedtip.updateUI(position);
    }

    /**
     * Example: with 3 pages, position 0 hides the previous arrow and position 2 hides the next
     * arrow; with a single page, both are hidden.
     */
    private void updateUI(int position) {
        // Hide the previous tip ImageView on the first page, show it otherwise
        if (position == 0) {
            previoustip.setVisibility(View.INVISIBLE);
        } else {
            previoustip.setVisibility(View.VISIBLE);
        }
        // Hide the next tip ImageView on the last page, show it otherwise
        if (position == viewPager.getAdapter().getItemCount() - 1) {
            nexttip.setVisibility(View.INVISIBLE);
        } else {
            nexttip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes the whole host activity instead of popping only this fragment.
     */
    public void close(View view) {
        getActivity().finish();
    }

    /**
     * ViewPager2 clamps the target to the last page and updates getCurrentItem at once, so the
     * check below sees the new page; for example, with 3 pages, going from page 1 to page 2 hides
     * the next arrow.
     */
    public void jumpToNextPage() {
        previoustip.setVisibility(View.VISIBLE);
        // Get the current item and scroll to the next page
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        int itemCount = viewPager.getAdapter().getItemCount();
        // Show or hide the "Next" ImageView based on whether it's the last page
        if (viewPager.getCurrentItem() == itemCount - 1) {
            nexttip.setVisibility(View.INVISIBLE); // Hide "Next" when it's the last page
        } else {
            previoustip.setVisibility(View.VISIBLE); // Keep "Previous" shown when it's not the last page
        }
    }

    /**
     * The first-page check runs before the move, so it sees the page being left; going from page 1
     * to page 0 keeps the previous arrow until onPageSelected calls updateUI, which hides it.
     */
    public void jumpToPreviousPage() {
        nexttip.setVisibility(View.VISIBLE);
        if (viewPager.getCurrentItem() == 0) {
            previoustip.setVisibility(View.INVISIBLE); // Hide "Previous" when it's the first page
        } else {
            previoustip.setVisibility(View.VISIBLE); // Show "Previous" when it's not the first page
        }
        // Get the current item and scroll to the previous page
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hide the bottom navigation view if present
        if (bottomNavigationView != null) {
            // Hides the bottom navigation bar while this screen is in the foreground, when a
            // reference to it is held.
            bottomNavigationView.setVisibility(View.GONE);
        }
    }
}
