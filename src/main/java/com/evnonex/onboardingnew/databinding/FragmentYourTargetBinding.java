/*
 * Binds the fragment_your_target layout to typed references: inflate builds the tree from that
 * layout, and bind fetches each required child by ID. bind throws on the first missing child;
 * otherwise it passes all of them to the private constructor. The result holds the root
 * ConstraintLayout plus final fields for a MaterialButton, an ImageView, two NumberPicker views,
 * three TextView views, a TemplateView, a ShimmerFrameLayout and their layout groups. Callers read
 * these fields after inflate or bind and use getRoot for the top view.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.button.MaterialButton;
import com.evnonex.onboardingnew.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class FragmentYourTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayoutTime;

  @NonNull
  public final LinearLayout linearLayoutWeight;

  @NonNull
  public final TemplateView nativerAdSmall;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final NumberPicker numberPicker2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerId;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTimeText;

  @NonNull
  public final TextView tvWeightTxt;

  /**
   * Only bind calls this private constructor, after every argument has been checked for null, so
   * all public fields are set and non-null.
   */
  private FragmentYourTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button2, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayoutTime, @NonNull LinearLayout linearLayoutWeight,
      @NonNull TemplateView nativerAdSmall, @NonNull NumberPicker numberPicker,
      @NonNull NumberPicker numberPicker2, @NonNull RelativeLayout relativeLayout,
      @NonNull ShimmerFrameLayout shimmerId, @NonNull TextView tvTarget,
      @NonNull TextView tvTimeText, @NonNull TextView tvWeightTxt) {
    this.rootView = rootView;
    this.button2 = button2;
    this.imageView = imageView;
    this.linearLayoutTime = linearLayoutTime;
    this.linearLayoutWeight = linearLayoutWeight;
    this.nativerAdSmall = nativerAdSmall;
    this.numberPicker = numberPicker;
    this.numberPicker2 = numberPicker2;
    this.relativeLayout = relativeLayout;
    this.shimmerId = shimmerId;
    this.tvTarget = tvTarget;
    this.tvTimeText = tvTimeText;
    this.tvWeightTxt = tvWeightTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent; the returned tree is detached, and attaching getRoot is left to the
   * caller.
   */
  @NonNull
  public static FragmentYourTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYourTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's own root view, which bind expects;
    // parent, when given, only supplies matching LayoutParams, and attaching below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_your_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated fragment_your_target tree and a ConstraintLayout;
   * otherwise the cast at the end throws ClassCastException even though every lookup passed.
   */
  @NonNull
  public static FragmentYourTargetBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the ID just looked up; if tv_target is missing,
    // button2 through shimmer_id have already been found, id equals R.id.tv_target, and the two
    // remaining lookups are skipped.
    missingId: {
      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout_time;
      LinearLayout linearLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTime == null) {
        break missingId;
      }

      id = R.id.linearLayout_weight;
      LinearLayout linearLayoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWeight == null) {
        break missingId;
      }

      id = R.id.nativer_ad_small;
      TemplateView nativerAdSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativerAdSmall == null) {
        break missingId;
      }

      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.number_picker2;
      NumberPicker numberPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_id;
      ShimmerFrameLayout shimmerId = ViewBindings.findChildViewById(rootView, id);
      if (shimmerId == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_time_text;
      TextView tvTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText == null) {
        break missingId;
      }

      id = R.id.tv_weight_txt;
      TextView tvWeightTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTxt == null) {
        break missingId;
      }

      return new FragmentYourTargetBinding((ConstraintLayout) rootView, button2, imageView,
          linearLayoutTime, linearLayoutWeight, nativerAdSmall, numberPicker, numberPicker2,
          relativeLayout, shimmerId, tvTarget, tvTimeText, tvWeightTxt);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
