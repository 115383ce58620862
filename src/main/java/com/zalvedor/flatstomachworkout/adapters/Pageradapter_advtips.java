/*
 * Fills a ViewPager2 with tip pages and native ad pages mixed together. Ads are queued through
 * add, and createFragment takes them in order through the adCount cursor at every fourth position
 * starting at 1. Every other position, and any ad slot with no queued ad left, becomes a
 * Tipsadvfragment. Using up the queue asks the shared Advancedtip pool for more.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zalvedor.flatstomachworkout.fragments.AdFragment;
import com.zalvedor.flatstomachworkout.fragments.Advancedtip;
import com.zalvedor.flatstomachworkout.fragments.Tipsadvfragment;

import java.util.ArrayList;

public class Pageradapter_advtips extends FragmentStateAdapter {
    public static class AdFeedItem extends FeedItem {
        private final NativeAd nativeAd;

        public AdFeedItem(@NonNull NativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        public NativeAd getNativeAd() {
            return nativeAd;
        }

        @Override
        public Type getType() {
            return Type.AD;
        }
    }

    public abstract static class FeedItem {

        /** The different types of feed items available. */
        public enum Type {
            AD
        }

        /** Returns the type associated with this feed item. */
        public abstract Type getType();
    }
    public final ArrayList<FeedItem> mDataSet = new ArrayList<>();

    public void add(FeedItem feedItem) {
        mDataSet.add(feedItem);
    }

    Tipsadvfragment tipsFragment;
    FragmentActivity fragmentActivity;
    int itemCount = 15;
    int adCount = 0;
    boolean adloaded = true;

    public Pageradapter_advtips(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;

        // Generate ad based on position
        if (position % 4 == 1 && position >= 1) {

            if (adCount < mDataSet.size()) {
                fragment = new AdFragment((AdFeedItem) mDataSet.get(adCount));
                adCount++;

                // Once the cursor reaches the end of the queue, for example adCount 2 with two
                // queued ads, five more are requested from the shared pool.
                if (adCount == mDataSet.size()) {
                    Advancedtip.nativeAdsPool.refresh(5);
                }
            }

        }

        // If there is no ad, generate a content fragment instead
        return (fragment != null) ? fragment : createContentFragment(position);
    }

    private Fragment createContentFragment(int position) {
        tipsFragment = new Tipsadvfragment();
        // create a bundle
        Bundle bundle = new Bundle();
        // The raw pager position is passed, ad slots included, so the tip fragment receives the
        // page's own number.
        bundle.putInt("pos", position);
        tipsFragment.setArguments(bundle);
        return tipsFragment;
    }

    @Override
    public int getItemCount() {
        // Starts at 15 pages. The first call that finds a queued ad raises this to 20 and clears
        // adloaded, so later calls return 20 with no further growth.
        if (adloaded) {
            if (mDataSet.size() > 0) {
                itemCount = itemCount + 5;
                adloaded = false;
            }
        }
        return itemCount;
    }

}
