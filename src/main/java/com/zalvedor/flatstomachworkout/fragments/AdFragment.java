/*
 * Fragment for one pager page that shows a full-screen native ad. It is built with an AdFeedItem
 * from Pageradapter_advtips, inflates the unified native-ad layout, and hands the item's NativeAd
 * to AdsViewHolder to fill the view; with no item or no ad, it shows a toast asking the user to
 * move on.
 */
package com.zalvedor.flatstomachworkout.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.Pageradapter_advtips;
import com.zalvedor.flatstomachworkout.fullscreennativeexample.AdsViewHolder;

public class AdFragment extends Fragment {

    Pageradapter_advtips.AdFeedItem adFeedItems;

    /**
     * No-argument constructor for the framework; with it, adFeedItems stays null and the page
     * shows only the toast.
     */
    public AdFragment(){

    }

    public AdFragment(Pageradapter_advtips.AdFeedItem adFeedItem) {
        this.adFeedItems = adFeedItem;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View adView = inflater.inflate(R.layout.ad_unified_fullnative, container, false);

        if (adFeedItems != null && adFeedItems.getNativeAd() != null) {
            AdsViewHolder.populateNativeAdView(adFeedItems.getNativeAd(),
                    adView.findViewById(R.id.native_ad_view));
        } else {
            // No native ad available for this page
            Toast.makeText(getActivity(), "Please click next", Toast.LENGTH_SHORT).show();
        }

        return adView;
    }

}
