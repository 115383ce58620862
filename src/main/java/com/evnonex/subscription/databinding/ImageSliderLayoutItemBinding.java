/*
 * Binds the image_slider_layout_item layout to typed references: a FrameLayout root, a
 * RelativeLayout container, two ImageViews and two MaterialTextViews. Inflating through either
 * inflate overload creates the view hierarchy and then hands it to bind, and bind can also wrap a
 * hierarchy that already exists. bind checks the five children in the order their fields are
 * declared and stops at the first missing one. As a result, a binding is only created when every
 * child was found.
 */
package com.evnonex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evnonex.subscription.R;

public final class ImageSliderLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout flShadowContainer;

  @NonNull
  public final ImageView ivAutoImageSlider;

  @NonNull
  public final ImageView ivGifContainer;

  @NonNull
  public final MaterialTextView tvAutoImageSlider;

  @NonNull
  public final MaterialTextView tvTitleSlide;

  private ImageSliderLayoutItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout flShadowContainer, @NonNull ImageView ivAutoImageSlider,
      @NonNull ImageView ivGifContainer, @NonNull MaterialTextView tvAutoImageSlider,
      @NonNull MaterialTextView tvTitleSlide) {
    this.rootView = rootView;
    this.flShadowContainer = flShadowContainer;
    this.ivAutoImageSlider = ivAutoImageSlider;
    this.ivGifContainer = ivGifContainer;
    this.tvAutoImageSlider = tvAutoImageSlider;
    this.tvTitleSlide = tvTitleSlide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that inflate returns the item's own root
    // for bind; adding it to parent happens afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.image_slider_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so a break leaves it set to the id that
    // failed, and the error message can name the missing view.
    missingId: {
      id = R.id.fl_shadow_container;
      RelativeLayout flShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flShadowContainer == null) {
        break missingId;
      }

      id = R.id.iv_auto_image_slider;
      ImageView ivAutoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoImageSlider == null) {
        break missingId;
      }

      id = R.id.iv_gif_container;
      ImageView ivGifContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivGifContainer == null) {
        break missingId;
      }

      id = R.id.tv_auto_image_slider;
      MaterialTextView tvAutoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoImageSlider == null) {
        break missingId;
      }

      id = R.id.tv_title_slide;
      MaterialTextView tvTitleSlide = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSlide == null) {
        break missingId;
      }

      // All five children were found by this point; the root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ImageSliderLayoutItemBinding((FrameLayout) rootView, flShadowContainer,
          ivAutoImageSlider, ivGifContainer, tvAutoImageSlider, tvTitleSlide);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a
    // NullPointerException is thrown even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
