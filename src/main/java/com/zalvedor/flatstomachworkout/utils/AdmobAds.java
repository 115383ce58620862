/*
 * Loads Google Mobile Ads native ads into an Android layout and fills an inflated native-ad
 * template with each ad's headline, body, call to action, icon and media. Each loaded ad also
 * reports its paid events to Adjust and to the Library helper. refreshAd loads one ad straight
 * into nativeAdContainer, with a shimmer placeholder shown while the request runs. refreshAd_Lang
 * does the same, but its key string decides the result: the ad is kept for a later dialog, shown
 * at once, or held as a backup for a failed "original" load. The static nativeAdCallBack links an
 * "original" request with a "backup" request whose callbacks may arrive in either order.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;

import java.util.Objects;

/**
 * The class keeps a Context and view references in instance fields, and this annotation silences
 * the lint check about leaking them for the whole class.
 */
@SuppressLint("StaticFieldLeak")
public class AdmobAds {


    /**
     * Used to inflate the template, read the screen height, reach the connectivity service, and
     * build both the AdLoader and the Library helper.
     */
    private Context context;

    /**
     * Only the four-argument constructor sets this. refreshAd's online branch, refreshAd_Lang and
     * showOriginalAd all write to it, so they need an instance that was built with a container.
     */
    private LinearLayout nativeAdContainer;
    private boolean admobAdLoaded_dialog;
    private NativeAd nativeAdAd_dialog;

    Library library;
    /**
     * nativeAd is the ad currently shown in nativeAdContainer and is the only one destroyAdObject
     * releases. onclick_refresh, adBackUpLoaded and originalAd are held for later display; a held
     * onclick_refresh or backup ad is destroyed when a newer one replaces it.
     */
    NativeAd nativeAd, onclick_refresh, adBackUpLoaded, originalAd;

    /**
     * The template inflated by the refreshAd_Lang call whose "onclick_refresh" ad loaded.
     * displayAdmobAdOnLoad_Dialog fills and moves this same view on every call.
     */
    NativeAdView onclick_langAdview;
    /**
     * Every load in this class requests this unit, and it is passed to Library with each paid
     * event.
     */
    private String ADMOB_AD_UNIT_ID;
    /**
     * Receives "adclicked" for clicks on refreshAd ads and "lang_clicked" for clicks on
     * refreshAd_Lang ads, which lets callers tell the two apart.
     */
    AdmobAdListener admobAdListener;
    /**
     * Static, so one "original" load failure is seen by every instance. It is set to "onadfailed"
     * when an "original" load fails and cleared when one succeeds.
     */
    public static String nativeAdCallBack;


    /**
     * Leaves nativeAdContainer null. On such an instance, isConnectedToInternet and
     * destroyAdObject still work without a container.
     */
    public AdmobAds(Context context, String ADMOB_AD_UNIT_ID, AdmobAdListener admobAdListener) {
        this.context = context;
        this.ADMOB_AD_UNIT_ID = ADMOB_AD_UNIT_ID;
        this.admobAdListener = admobAdListener;
        library = new Library(context);
    }

    public AdmobAds(Context context, LinearLayout nativeAdContainer, String ADMOB_AD_UNIT_ID, AdmobAdListener admobAdListener) {
        this.context = context;
        this.nativeAdContainer = nativeAdContainer;
        this.ADMOB_AD_UNIT_ID = ADMOB_AD_UNIT_ID;
        library = new Library(context);
        this.admobAdListener = admobAdListener;
    }


    /**
     * Looks up each asset view by ID in the template and registers it with the NativeAdView, then
     * copies the ad's text and icon into those views. Only the media view is resized here, and the
     * ad label is shown while the close control is hidden.
     */
    @SuppressLint("ResourceType")
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, int mediaViewHeight) {
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        final MediaView mediaView = adView.findViewById(R.id.popup_appinstall_image);
        final ViewGroup.LayoutParams layoutParams1 = mediaView.getLayoutParams();
        // The media height is the screen height divided by mediaViewHeight; for example, 2400 px /
        // 4 = 600 px. Integer division drops any remainder, and a mediaViewHeight of 0 throws
        // ArithmeticException.
        layoutParams1.height = screenHeight / mediaViewHeight;
        mediaView.setLayoutParams(layoutParams1);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        final Button bts = adView.findViewById(R.id.popup_appinstall_call_to_action);
        bts.setVisibility(View.VISIBLE);
        adView.setCallToActionView(bts);
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

        adView.findViewById(R.id.adtext).setVisibility(View.VISIBLE);
        adView.findViewById(R.id.close_ad_popup).setVisibility(View.INVISIBLE);

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        ((TextView) Objects.requireNonNull(adView.getBodyView())).setText(nativeAd.getBody());
        ((Button) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());

        // An ad without an icon gets its icon view removed from the layout (GONE), so a reused
        // template does not keep a stale image from a previous ad.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Runs after every asset view is registered and filled, so the ad is attached to the
        // completed template.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The old ad is destroyed before the new one is stored, unless it is the same ad shown again.
     * Reversing these two steps would destroy the ad that is about to be shown.
     */
    private void showOriginalAd(NativeAd nativeAd1, NativeAdView adView, int mediaViewHeight) {
        if (nativeAd != nativeAd1) {
            destroyAdObject();
        }
        nativeAd = nativeAd1;
        Log.e("TAG", nativeAd1 + " after " + this.nativeAd);
        populateNativeAdView(nativeAd, adView, mediaViewHeight);
        // The container is made visible and given the rounded background before the view is
        // swapped in.
        nativeAdContainer.setVisibility(View.VISIBLE);
        nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
        // The container may already hold this same adView as its placeholder. Clearing it first
        // matters because addView throws IllegalStateException on a view that still has a parent.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

    }

    /**
     * Nulls the field after destroying the ad, so a repeated call does nothing. The other held ads
     * are not touched here.
     */
    public void destroyAdObject() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }


    /**
     * Does nothing until refreshAd_Lang has loaded an "onclick_refresh" ad. The same NativeAdView
     * is reused on every call, so it is first taken out of the container that still holds it.
     */
    public void displayAdmobAdOnLoad_Dialog(LinearLayout adContainer, int mediaViewHeight) {
        if (onclick_refresh != null) {
            // Fills the view again from the held ad each time, so the dialog can be shown
            // repeatedly without a new load.
            populateNativeAdView(onclick_refresh, onclick_langAdview, mediaViewHeight);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
            adContainer.removeAllViews();
            // The view may still sit in nativeAdContainer or in an earlier dialog's container.
            // Without detaching it, addView would throw IllegalStateException.
            if (onclick_langAdview.getParent() != null) {
                ((ViewGroup) onclick_langAdview.getParent()).removeView(onclick_langAdview);
            }
            adContainer.addView(onclick_langAdview);

        }
    }

    /**
     * Returns true as soon as any reported network is CONNECTED. A missing service, a null array
     * or any exception gives false.
     */
    public boolean isConnectedToInternet() {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (int i = 0; i < info.length; i++)
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }

            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Inflates a fresh template on each call. When offline, it only hides that template's shimmer;
     * the container is left as it was and no request is made.
     */
    public void refreshAd(int mediaViewHeight, AdRequest adRequest) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified_app, null);
        final ShimmerFrameLayout shimmerFrameLayout = adView.findViewById(R.id.ref_ad_shimmer_app);
        if (isConnectedToInternet() == false) {
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
            }

        } else {
            // The placeholder image gets the same height as the media view will have, so the
            // layout does not jump when the ad arrives.
            final ImageView imageView = shimmerFrameLayout.findViewById(R.id.shimmerad_view);
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            layoutParams.height = screenHeight / mediaViewHeight;
            imageView.setLayoutParams(layoutParams);
            adView.setImageView(imageView);
            shimmerFrameLayout.startShimmer();
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            // The placeholder template is shown in the container while the request runs.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);
            final AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_AD_UNIT_ID);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd1) {
                    if (shimmerFrameLayout != null) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                    // The previous ad is released before the new one is stored, so each successful
                    // refresh leaves exactly one live ad in nativeAd.
                    destroyAdObject();
                    nativeAd = nativeAd1;
                    // adView is the placeholder already in the container. Removing it here lets it
                    // be added back at the end without an IllegalStateException.
                    nativeAdContainer.removeAllViews();
                    populateNativeAdView(nativeAd1, adView, mediaViewHeight);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
                    nativeAdContainer.addView(adView);
                    nativeAd1.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                            AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                            // Converts micros to currency units for Adjust; for example, 1,250,000
                            // micros becomes 1.25 in adValue's currency.
                            adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                            Adjust.trackAdRevenue(adRevenue);

                            library.Paid_Ad_Impression(adValue, ADMOB_AD_UNIT_ID);
                            library.Daily_Ads_Revenue(adValue);
                        }
                    });
                }
            });
            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);
            AdListener adListener=new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    admobAdListener.setAdClick("adclicked");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("TAG", loadAdError.getMessage());
                    // The placeholder is removed and nothing is shown. nativeAd keeps any earlier
                    // ad until the next successful load or destroyAdObject.
                    if (nativeAdContainer != null) {
                        nativeAdContainer.removeAllViews();
                    }
                    if (shimmerFrameLayout != null) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                }
            };
            builder.withAdListener(adListener).build().loadAd(adRequest);
        }
    }


    /**
     * Unlike refreshAd, this method does not check connectivity: it always shows the placeholder
     * and sends the request. SPECIFIC_AD_ID is matched against "onclick_refresh", "original" and
     * "backup". With any other key the ad still loads and reports revenue, but it is neither
     * stored nor shown, and the shimmer keeps running.
     */
    public void refreshAd_Lang(int mediaViewHeight, final String SPECIFIC_AD_ID, AdRequest adRequest) {


        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified_app, null);
        final ShimmerFrameLayout shimmerFrameLayout = adView.findViewById(R.id.ref_ad_shimmer_app);


        final ImageView imageView = shimmerFrameLayout.findViewById(R.id.shimmerad_view);
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        layoutParams.height = screenHeight / mediaViewHeight;
        imageView.setLayoutParams(layoutParams);
        adView.setImageView(imageView);
        // The rounded background is applied before the load, so the placeholder already has it.
        nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
        final AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_AD_UNIT_ID);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd loadedAd) {


                switch (SPECIFIC_AD_ID) {


                    // Nothing is shown in nativeAdContainer here. The ad and its template wait for
                    // displayAdmobAdOnLoad_Dialog, and the emptied placeholder stays in the
                    // container.
                    case "onclick_refresh":
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.stopShimmer();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                        if (onclick_refresh != null) {
                            onclick_refresh.destroy();
                        }
                        onclick_refresh = loadedAd;
                        onclick_langAdview = adView;

                        break;


                    case "original":

                        // Clearing the static flag means a backup that loads later is only held,
                        // not shown over this ad.
                        originalAd = loadedAd;
                        nativeAdCallBack = null;

                        Log.e("TAG", "onNativeAdLoaded if refreshAd_language ids: " + ADMOB_AD_UNIT_ID + " " + SPECIFIC_AD_ID);
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.stopShimmer();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }

                        // Replaces, and so destroys, whatever nativeAd held, for example a backup
                        // shown after an earlier failure.
                        showOriginalAd(originalAd, adView, mediaViewHeight);

                        break;


                    case "backup":
                        Log.e("TAG", "onNativeAdLoaded if refreshAd_language ids: " + ADMOB_AD_UNIT_ID + " " + SPECIFIC_AD_ID);
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.stopShimmer();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }

                        // The held backup is not destroyed if it is the ad now on screen. For
                        // example, when a backup is displayed and a newer one arrives after a
                        // failure, showOriginalAd destroys the old one as it swaps in the new.
                        if (AdmobAds.this.adBackUpLoaded != null && AdmobAds.this.adBackUpLoaded != nativeAd) {
                            AdmobAds.this.adBackUpLoaded.destroy();
                        }
                        AdmobAds.this.adBackUpLoaded = loadedAd;

                        // The backup is shown at once only after an "original" failure. If it
                        // arrives first, it is only held, and in this class it is shown when a
                        // later "backup" request fails.
                        if (nativeAdCallBack != null) {
                            if (nativeAdCallBack.equals("onadfailed")) {
                                showOriginalAd(AdmobAds.this.adBackUpLoaded, adView, mediaViewHeight);
                            }
                        }


                        break;


                }


                // Attached for every key, including "onclick_refresh" ads that are not shown yet.
                loadedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
                        adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                        Adjust.trackAdRevenue(adRevenue);
                        library.Paid_Ad_Impression(adValue, ADMOB_AD_UNIT_ID);
                        library.Daily_Ads_Revenue(adValue);
                    }
                });


            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        AdListener adListener=new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                admobAdListener.setAdClick("lang_clicked");

            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);


                switch (SPECIFIC_AD_ID) {


                    // The previously held onclick_refresh ad, if any, stays available to
                    // displayAdmobAdOnLoad_Dialog.
                    case "onclick_refresh":


                        break;


                    case "original":
                        Log.e("TAG", "onAdFailedToLoad refreshAd_language " + SPECIFIC_AD_ID + loadAdError);
                        // This records the failure for a backup ad that loads later, and it is the
                        // only place the flag is set; a later "original" success clears it.
                        nativeAdCallBack = "onadfailed";


                        break;


                    case "backup":
                        Log.e("TAG", "onAdFailedToLoad refreshAd_language " + SPECIFIC_AD_ID);

                        // A failed backup request falls back to the last backup that did load,
                        // shown in this call's template. This happens whatever nativeAdCallBack
                        // holds, so it also replaces an "original" ad on screen.
                        if (adBackUpLoaded != null) {
                            showOriginalAd(adBackUpLoaded, adView, mediaViewHeight);
                        }


                        break;


                }


                // The placeholder animation is stopped on failure for every key.
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }


            }


        };
        builder.withAdListener(adListener).build().loadAd(adRequest);




    }


}
