/*
 * Binds the fragment_current_body_shape layout, which holds a carousel, a discrete slider, an ad
 * template, a shimmer container, text and a button, to typed fields. inflate builds the tree,
 * attaches it to the parent only on request, then calls bind. bind checks nine required ids in
 * order and either constructs the binding or throws with the first missing id's resource name.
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

/**
 * Created only by bind, so each field refers to a view that was present at bind time.
 */
public final class FragmentCurrentBodyShapeBinding implements ViewBinding {
  /**
   * RelativeLayout root; bind casts to this type, so a different root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field matches an id in bind, camel-cased where needed: carousel_view becomes carouselView
   * and ref_ad_shimmer_app becomes refAdShimmerApp.
   */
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
   * Reached only from bind, after all nine lookups are non-null.
   */
  private FragmentCurrentBodyShapeBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCurrentBodyShapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentBodyShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; the parent, if given, still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_current_body_shape, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentBodyShapeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its resource id left in 'id'.
    int id;
    missingId: {
      // Storing the id before the lookup lets the break carry it to the error path.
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

      // All nine lookups succeeded, so every argument here is non-null.
      return new FragmentCurrentBodyShapeBinding((RelativeLayout) rootView, carouselView, discrete,
          llayout, nativerAdSmall, refAdShimmerApp, relativeLayout, sliderId, textView, wantit);
    }
    // For example, if wantit is missing, id holds R.id.wantit and the message ends with a name
    // like package:id/wantit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
