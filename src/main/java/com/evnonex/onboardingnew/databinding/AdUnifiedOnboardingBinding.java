/*
 * Binds the ad_unified_onboarding layout, whose root is a NativeAdView, to typed fields for the
 * ad's views and a shimmer container. Both inflate overloads end in bind. bind then finds every
 * child by id, in the order the fields are declared, or throws naming the first one it cannot
 * find. The root's NativeAdView type is enforced only by the cast at the end of bind, after all
 * lookups have passed.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evnonex.onboardingnew.R;

  public final class AdUnifiedOnboardingBinding implements ViewBinding {
    /**
     * Kept as NativeAdView so getRoot returns that type directly and callers need no cast to reach
     * the ad view.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView adtext;

    @NonNull
    public final ImageView closeAdPopup;

    @NonNull
    public final RelativeLayout descriptionLayout;

    @NonNull
    public final ImageView popupAppinstallAppIcon;

    @NonNull
    public final TextView popupAppinstallBody;

    @NonNull
    public final Button popupAppinstallCallToAction;

    @NonNull
    public final TextView popupAppinstallHeadline;

    @NonNull
    public final MediaView popupAppinstallImage;

    @NonNull
    public final ShimmerFrameLayout refAdShimmer;

    /**
     * Private; bind is its only caller and supplies a non-null reference for every argument.
     */
    private AdUnifiedOnboardingBinding(@NonNull NativeAdView rootView, @NonNull TextView adtext,
                                       @NonNull ImageView closeAdPopup,
                                       @NonNull RelativeLayout descriptionLayout,
                                       @NonNull ImageView popupAppinstallAppIcon,
                                       @NonNull TextView popupAppinstallBody,
                                       @NonNull Button popupAppinstallCallToAction,
                                       @NonNull TextView popupAppinstallHeadline,
                                       @NonNull MediaView popupAppinstallImage,
                                       @NonNull ShimmerFrameLayout refAdShimmer) {
      this.rootView = rootView;
      this.adtext = adtext;
      this.closeAdPopup = closeAdPopup;
      this.descriptionLayout = descriptionLayout;
      this.popupAppinstallAppIcon = popupAppinstallAppIcon;
      this.popupAppinstallBody = popupAppinstallBody;
      this.popupAppinstallCallToAction = popupAppinstallCallToAction;
      this.popupAppinstallHeadline = popupAppinstallHeadline;
      this.popupAppinstallImage = popupAppinstallImage;
      this.refAdShimmer = refAdShimmer;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
      return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are ignored because there is no
     * parent to build layout params from.
     */
    @NonNull
    public static AdUnifiedOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static AdUnifiedOnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflater only borrows parent's layout params; the addView
      // that follows is the one step that attaches the view.
      View root = inflater.inflate(R.layout.ad_unified_onboarding, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Lookups run in a fixed order. A MediaView or ShimmerFrameLayout slot filled by a view of
     * another class under the matching id causes ClassCastException at the assignment, not the
     * missing-view exception.
     */
    @NonNull
    public static AdUnifiedOnboardingBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      // id is updated before each lookup, so a break out of this block leaves it naming the view
      // that failed. For example, a layout lacking only ref_ad_shimmer passes the first eight
      // checks and the message reports ref_ad_shimmer.
      missingId: {
        id = R.id.adtext;
        TextView adtext = ViewBindings.findChildViewById(rootView, id);
        if (adtext == null) {
          break missingId;
        }

        id = R.id.close_ad_popup;
        ImageView closeAdPopup = ViewBindings.findChildViewById(rootView, id);
        if (closeAdPopup == null) {
          break missingId;
        }

        id = R.id.descriptionLayout;
        RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
        if (descriptionLayout == null) {
          break missingId;
        }

        id = R.id.popup_appinstall_app_icon;
        ImageView popupAppinstallAppIcon = ViewBindings.findChildViewById(rootView, id);
        if (popupAppinstallAppIcon == null) {
          break missingId;
        }

        id = R.id.popup_appinstall_body;
        TextView popupAppinstallBody = ViewBindings.findChildViewById(rootView, id);
        if (popupAppinstallBody == null) {
          break missingId;
        }

        id = R.id.popup_appinstall_call_to_action;
        Button popupAppinstallCallToAction = ViewBindings.findChildViewById(rootView, id);
        if (popupAppinstallCallToAction == null) {
          break missingId;
        }

        id = R.id.popup_appinstall_headline;
        TextView popupAppinstallHeadline = ViewBindings.findChildViewById(rootView, id);
        if (popupAppinstallHeadline == null) {
          break missingId;
        }

        id = R.id.popup_appinstall_image;
        MediaView popupAppinstallImage = ViewBindings.findChildViewById(rootView, id);
        if (popupAppinstallImage == null) {
          break missingId;
        }

        id = R.id.ref_ad_shimmer;
        ShimmerFrameLayout refAdShimmer = ViewBindings.findChildViewById(rootView, id);
        if (refAdShimmer == null) {
          break missingId;
        }

        // The root is cast to NativeAdView only after all children are found, so a wrong root type
        // surfaces as ClassCastException even when every id is present.
        return new AdUnifiedOnboardingBinding((NativeAdView) rootView, adtext, closeAdPopup,
                descriptionLayout, popupAppinstallAppIcon, popupAppinstallBody,
                popupAppinstallCallToAction, popupAppinstallHeadline, popupAppinstallImage,
                refAdShimmer);
      }
      // Converts the failing id to its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
