/*
 * Binds the small_native_ad layout, whose root is a NativeAdView, so code can reach its
 * ShapeableImageView, two TextView views and Button as typed fields. inflate builds the tree and
 * bind looks up the five required children by ID, throwing on the first absent one; otherwise it
 * passes them to the private constructor.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.evnonex.onboardingnew.R;

public final class SmallNativeAdBinding implements ViewBinding {
  /**
   * Typed as NativeAdView so getRoot returns the ad view itself, with no cast needed by callers.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final ShapeableImageView popupAppinstallAppIcon;

  @NonNull
  public final TextView popupAppinstallBody;

  @NonNull
  public final Button popupAppinstallCallToAction;

  @NonNull
  public final TextView popupAppinstallHeadline;

  private SmallNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout descriptionLayout,
      @NonNull ShapeableImageView popupAppinstallAppIcon, @NonNull TextView popupAppinstallBody,
      @NonNull Button popupAppinstallCallToAction, @NonNull TextView popupAppinstallHeadline) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.popupAppinstallAppIcon = popupAppinstallAppIcon;
    this.popupAppinstallBody = popupAppinstallBody;
    this.popupAppinstallCallToAction = popupAppinstallCallToAction;
    this.popupAppinstallHeadline = popupAppinstallHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the NativeAdView that bind casts; parent, if given, only
    // shapes LayoutParams unless attachToParent asks for addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.small_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: the first ID that is not found is the one named in the
      // exception, and later IDs are not looked up.
      id = R.id.descriptionLayout;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.popup_appinstall_app_icon;
      ShapeableImageView popupAppinstallAppIcon = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if rootView is not a NativeAdView, even after all five
      // lookups have passed.
      return new SmallNativeAdBinding((NativeAdView) rootView, descriptionLayout,
          popupAppinstallAppIcon, popupAppinstallBody, popupAppinstallCallToAction,
          popupAppinstallHeadline);
    }
    // id still holds the ID whose lookup returned null, so its resource name identifies the
    // missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
