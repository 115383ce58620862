/*
 * Binds the six child views of the neck and shoulder pain screen to typed fields, with a
 * ConstraintLayout as root. The inflate methods build the layout and pass its root to bind; bind
 * can also be called on a view that is already inflated. bind looks the views up in a fixed order:
 * nativer_ad_small, next, radioButton, radioButton2, radioButton3 and ref_ad_shimmer_app. It
 * either returns a binding with all six fields set or throws a NullPointerException naming the
 * first view in that order that is missing. This binding holds only view references; the screen
 * using it decides what a checked button means.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.button.MaterialButton;
import com.evnonex.onboardingnew.R;

/**
 * Binding for the fragment_neck_shoulder_pain layout; the three pain options are separate radio
 * buttons outside any RadioGroup, so each can be checked on its own.
 */
public final class FragmentNeckShoulderPainBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView nativerAdSmall;

  @NonNull
  public final MaterialButton next;

  /**
   * radioButton, radioButton2 and radioButton3 match the ids radioButton, radioButton2 and
   * radioButton3 in that order.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final ShimmerFrameLayout refAdShimmerApp;

  /**
   * Only bind calls this, once all six lookups have found a view, so every field is non-null.
   */
  private FragmentNeckShoulderPainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView nativerAdSmall, @NonNull MaterialButton next,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull ShimmerFrameLayout refAdShimmerApp) {
    this.rootView = rootView;
    this.nativerAdSmall = nativerAdSmall;
    this.next = next;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.refAdShimmerApp = refAdShimmerApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result has no parent; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentNeckShoulderPainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeckShoulderPainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_neck_shoulder_pain, parent, false);
    // The root is added to parent only on request, as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are looked up below rootView, not on rootView itself. rootView must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentNeckShoulderPainBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    // Left at the first null lookup, with id still naming that view for the error message.
    missingId: {
      id = R.id.nativer_ad_small;
      TemplateView nativerAdSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativerAdSmall == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      // The shimmer is checked last. If both it and an earlier view are missing, the message names
      // the earlier one.
      id = R.id.ref_ad_shimmer_app;
      ShimmerFrameLayout refAdShimmerApp = ViewBindings.findChildViewById(rootView, id);
      if (refAdShimmerApp == null) {
        break missingId;
      }

      // Reached only when none of the six lookups came back null.
      return new FragmentNeckShoulderPainBinding((ConstraintLayout) rootView, nativerAdSmall, next,
          radioButton, radioButton2, radioButton3, refAdShimmerApp);
    }
    // The full resource name gives a readable id in the message in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
