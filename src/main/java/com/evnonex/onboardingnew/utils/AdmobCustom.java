/*
 * Loads AdMob native ads and binds each one into an inflated NativeAdView that is shown inside a
 * LinearLayout container. refreshAd first puts a shimmering placeholder into the container. It
 * then starts an asynchronous AdLoader request. When an ad arrives, the callback stops the
 * shimmer, destroys the previously held ad, stores the new one in currentAd, fills the view
 * through populateNativeAdView and re-adds it to the container. The populate variants differ only
 * in how they size the media view. The container comes only from the three-argument constructor,
 * so refreshAd and showOriginalAd need that constructor.
 */
package com.evnonex.onboardingnew.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.evnonex.onboardingnew.R;

public class AdmobCustom {
    /**
     * Ad unit passed to AdLoader.Builder in refreshAd; getAdUnitId reads it for the load log.
     */
    private String ADMOB_AD_UNIT_ID;

    private Context context;

    /**
     * Stays null when the two-argument constructor is used, and refreshAd and showOriginalAd
     * dereference it.
     */
    private LinearLayout nativeAdContainer;
    /**
     * Ad currently bound to a view; it is destroyed before being replaced, and destroyAdObject
     * resets it to null.
     */
    public NativeAd currentAd;
    public static String nativeAdCallBack;

    private NativeAd nativeAdAd_dialog;
    private boolean admobAdLoaded_dialog;



    public AdmobCustom(Context context, LinearLayout nativeAdContainer, String ADMOB_AD_UNIT_ID) {
        this.context = context;
        this.nativeAdContainer = nativeAdContainer;
        this.ADMOB_AD_UNIT_ID = ADMOB_AD_UNIT_ID;
    }

    /**
     * Leaves nativeAdContainer null, so this instance suits only calls that take their own
     * container, such as displayAdmobAdOnLoad_Dialog.
     */
    public AdmobCustom(Context context, String ADMOB_AD_UNIT_ID) {
        this.context = context;
        this.ADMOB_AD_UNIT_ID = ADMOB_AD_UNIT_ID;
    }

    /**
     * Registers each asset view with the NativeAdView, copies the ad's text and icon into them,
     * and sets the media view height to one fifth of the screen height.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        MediaView mediaView = adView.findViewById(R.id.popup_appinstall_image);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Float division and then truncation: a 2340 px screen gives 468.0, so the height is 468.
        layoutParams.height = (int) (screenHeight / 5.0f); // a fifth of the screen height
        mediaView.setLayoutParams(layoutParams);
        adView.setMediaView(mediaView);

        // Registering the asset views lets the SDK attach the ad's assets and clicks to these
        // views.
        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        Button button = adView.findViewById(R.id.popup_appinstall_call_to_action);
        button.setVisibility(View.VISIBLE);
        adView.setCallToActionView(button);
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
        View adBadge = adView.findViewById(R.id.close_ad_popup);
        // INVISIBLE hides the close badge but keeps its layout space, unlike GONE.
        adBadge.setVisibility(View.INVISIBLE);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon asset may be absent; GONE collapses its space instead of leaving an empty
        // image.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view above has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    // Media view height is the screen height divided by the given factor
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, int px) {
        nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        MediaView mediaView = adView.findViewById(R.id.popup_appinstall_image);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Integer division, so px is a divisor rather than a height: 2400 / 4 gives 600. A px of 0
        // throws ArithmeticException.
        layoutParams.height = screenHeight / px;
        mediaView.setLayoutParams(layoutParams);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        Button button = adView.findViewById(R.id.popup_appinstall_call_to_action);
        button.setVisibility(View.VISIBLE);
        adView.setCallToActionView(button);
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
        // Shows the ad label view, which the two-argument variant leaves untouched.
        adView.findViewById(R.id.adtext).setVisibility(View.VISIBLE);
        View adBadge = adView.findViewById(R.id.close_ad_popup);
        adBadge.setVisibility(View.INVISIBLE);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }


    /**
     * Here px is an absolute pixel height, not a divisor. A value of 0 hides the media view and
     * never registers it with the ad view.
     */
    private void populateNativeAdView1(NativeAd nativeAd, NativeAdView adView, int px) {
        nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        if (px == 0) {

            MediaView mediaView = adView.findViewById(R.id.popup_appinstall_image);

            mediaView.setVisibility(View.GONE);
        } else {

            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            MediaView mediaView = adView.findViewById(R.id.popup_appinstall_image);
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            layoutParams.height = px;
            mediaView.setLayoutParams(layoutParams);
            adView.setMediaView(mediaView);
        }

        adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
        // Unlike the other variants, this one does not force the call-to-action button visible, so
        // its layout visibility stands.
        adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

        View adBadge = adView.findViewById(R.id.close_ad_popup);
        adBadge.setVisibility(View.INVISIBLE);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }


    /**
     * Replaces the held ad with the one given, binds it, and makes adView the container's only
     * child.
     */
    private void showOriginalAd(NativeAd ad, NativeAdView adView, int px) {
        // Releases the previous ad before the field is overwritten; otherwise it would no longer
        // be reachable for destroy().
        destroyAdObject();
        currentAd = ad;
        Log.e("TAG", currentAd + " after " + currentAd);
        populateNativeAdView(currentAd, adView, px);
        nativeAdContainer.setVisibility(View.VISIBLE);
        nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite);
        // Clearing first leaves the container holding exactly one ad view. addView still requires
        // adView to have no other parent.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
    }

    /**
     * Safe to call repeatedly, because the null check and the reset to null keep destroy() from
     * running twice on one ad.
     */
    public void destroyAdObject() {
        if (null != currentAd) {
            currentAd.destroy();
            currentAd = null;
        }
    }


    /**
     * Inflates the dialog layout and appends it without binding any ad; existing children of
     * llContainer stay, so repeated calls stack views.
     */
    public void displayAdmobAdOnLoad_Dialog(LinearLayout llContainer) {
        llContainer.setVisibility(View.VISIBLE);
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified_dialog, null);
        llContainer.addView(adView);
    }


    /**
     * The layout is inflated with a null parent, which this annotation silences.
     */
    @SuppressLint("InflateParams")
    public void refreshAd(int px) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Each call inflates a fresh view, so an earlier request's callback still fills its own,
        // older view.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified_onboarding, null);
        ShimmerFrameLayout shimmerFrameLayout = adView.findViewById(R.id.ref_ad_shimmer);

        ImageView imageView = shimmerFrameLayout.findViewById(R.id.shimmerad_view);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Uses the same screenHeight / px rule as the later media view. For a 2400 px screen and
        // px 4, both are 600 px tall.
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels / px;

// Set the updated layout parameters to the ImageView
        imageView.setLayoutParams(layoutParams);


        // Registers the placeholder image as the ad's image asset view.
        adView.setImageView(imageView);
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        // The placeholder appears immediately, before the network request is even sent.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

        AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_AD_UNIT_ID);

        // Runs once the ad has loaded. It fills the same adView that already holds the shimmer.
        builder.forNativeAd(nativeAd -> {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            Log.e("TAG", "onNativeAdLoaded" + getAdUnitId(AdmobCustom.this));

            // Frees the ad from any earlier load before this one takes its place.
            destroyAdObject();
            currentAd = nativeAd;
            Log.e("TAG", currentAd + " after " + nativeAd);
            populateNativeAdView(nativeAd, adView, px);
            getNativeAdContainer(AdmobCustom.this).setVisibility(View.VISIBLE);
            getNativeAdContainer(AdmobCustom.this).setBackgroundResource(R.drawable.shape_roundedwhite);
            // adView is already the container's child; removing all views detaches it, so
            // re-adding it does not fail for having a parent.
            getNativeAdContainer(AdmobCustom.this).removeAllViews();
            getNativeAdContainer(AdmobCustom.this).addView(adView);
            nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                }
            });
        });

        // Video ads start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();


        builder.withNativeAdOptions(adOptions);

        // On failure only the shimmer is hidden. The empty adView stays in the container, and
        // currentAd keeps any earlier ad.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
            }
        });

        AdLoader adLoader = builder.build();
        // The request is asynchronous, and exactly one of the two callbacks above fires later for
        // this call.
        adLoader.loadAd(adRequest);

    }

    /**
     * Static accessor used inside the load callback. It returns the same field that
     * nativeAdContainer names directly.
     */
    public static LinearLayout getNativeAdContainer(AdmobCustom custom) {

        return custom.nativeAdContainer;

    }

    public static String getAdUnitId(AdmobCustom custom) {

        return custom.ADMOB_AD_UNIT_ID;

    }

}
