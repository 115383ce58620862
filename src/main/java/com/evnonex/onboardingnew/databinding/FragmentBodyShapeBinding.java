/*
 * Holds typed references to the views of the fragment_body_shape layout, among them a
 * CarouselView, a DiscreteSlider, a TemplateView and a ShimmerFrameLayout. inflate builds the tree
 * and delegates to bind, which finds nine child views by id in a fixed order and passes them with
 * the root to the private constructor. The first view not found ends binding with a
 * NullPointerException naming its id, so a returned binding never holds a null field. The root
 * field is typed RelativeLayout, and bind requires the root it is given to be one.
 */
package com.evnonex.onboardingnew.databinding;

import alirezat775.lib.carouselview.CarouselView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnonex.onboardingnew.R;

import hearsilent.discreteslider.DiscreteSlider;

public final class FragmentBodyShapeBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is distinct from the relativeLayout field, which is a view found by
   * id beneath the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final DiscreteSlider discrete;

  @NonNull
  public final LinearLayout llayout;

  @NonNull
  public final TemplateView nativerAdSmall;

  @NonNull
  public final ShimmerFrameLayout refAdShimmerApp;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout sliderId;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialButton wantit;

  /**
   * Called only from bind, after all nine lookups have succeeded.
   */
  private FragmentBodyShapeBinding(@NonNull RelativeLayout rootView,
      @NonNull CarouselView carouselView, @NonNull DiscreteSlider discrete,
      @NonNull LinearLayout llayout, @NonNull TemplateView nativerAdSmall,
      @NonNull ShimmerFrameLayout refAdShimmerApp, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout sliderId, @NonNull MaterialTextView textView,
      @NonNull MaterialButton wantit) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.discrete = discrete;
    this.llayout = llayout;
    this.nativerAdSmall = nativerAdSmall;
    this.refAdShimmerApp = refAdShimmerApp;
    this.relativeLayout = relativeLayout;
    this.sliderId = sliderId;
    this.textView = textView;
    this.wantit = wantit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added by hand below. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_body_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyShapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Lookups run in the order carousel_view, discrete, llayout, nativer_ad_small,
    // ref_ad_shimmer_app, relativeLayout, slider_id, textView, wantit, and only the first absent
    // one is reported. For example, if both discrete and wantit are missing, the error names
    // discrete.
    missingId: {
      id = R.id.carousel_view;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.discrete;
      DiscreteSlider discrete = ViewBindings.findChildViewById(rootView, id);
      if (discrete == null) {
        break missingId;
      }

      id = R.id.llayout;
      LinearLayout llayout = ViewBindings.findChildViewById(rootView, id);
      if (llayout == null) {
        break missingId;
      }

      id = R.id.nativer_ad_small;
      TemplateView nativerAdSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativerAdSmall == null) {
        break missingId;
      }

      id = R.id.ref_ad_shimmer_app;
      ShimmerFrameLayout refAdShimmerApp = ViewBindings.findChildViewById(rootView, id);
      if (refAdShimmerApp == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.slider_id;
      LinearLayout sliderId = ViewBindings.findChildViewById(rootView, id);
      if (sliderId == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.wantit;
      MaterialButton wantit = ViewBindings.findChildViewById(rootView, id);
      if (wantit == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child is found. A root of another type
      // therefore raises a ClassCastException rather than the missing-view error.
      return new FragmentBodyShapeBinding((RelativeLayout) rootView, carouselView, discrete,
          llayout, nativerAdSmall, refAdShimmerApp, relativeLayout, sliderId, textView, wantit);
    }
    // Turns the numeric id left by the failed check into its resource name so the message is
    // readable; for example, it ends in ":id/slider_id".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
