package com.zalvedor.flatstomachworkout.fullscreennativeexample;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zalvedor.flatstomachworkout.R;

import java.util.Objects;

/**
 * Binds a full-screen native ad into the views of R.layout.ad_unified_fullnative.
 */
public class AdsViewHolder {

    /**
     * The layout must hold every id looked up here; the ad is shown only through the views
     * registered on adView.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Views are registered before being filled so the getters below return them.
        // requireNonNull throws at once if an id is absent.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        ((TextView) Objects.requireNonNull(adView.getBodyView())).setText(nativeAd.getBody());
        ((Button) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());

        // An ad without an icon hides the icon view rather than leaving it empty.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            // Set back to visible so a view hidden for an earlier ad without an icon shows again.
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // After every asset view is registered and filled, so the ad binds to the final views.
        adView.setNativeAd(nativeAd);
    }
}
