/*
 * Holds typed references to the views of the fragment_bmi_screen layout, so callers need no
 * per-view lookups. Both inflate overloads build the view tree and pass it to bind, and bind can
 * also be called directly on a view that is already inflated. bind finds all fourteen child views
 * by id in a fixed order and hands them, with the root, to the private constructor. The first view
 * not found stops construction with a NullPointerException naming its id. A returned binding
 * therefore never holds a null field.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.textview.MaterialTextView;
import com.evnonex.onboardingnew.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

public final class FragmentBmiScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonGotit;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  @NonNull
  public final IndicatorStayLayout indicatorStayLayout;

  @NonNull
  public final LinearLayout linearLayoutHeight;

  @NonNull
  public final LinearLayout linearLayoutTime;

  @NonNull
  public final TemplateView nativerAdSmall;

  @NonNull
  public final NumberPicker numberPicker2;

  @NonNull
  public final NumberPicker numberPicker3;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerId;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentBmiScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonGotit, @NonNull IndicatorSeekBar indicatorSeekBar,
      @NonNull IndicatorStayLayout indicatorStayLayout, @NonNull LinearLayout linearLayoutHeight,
      @NonNull LinearLayout linearLayoutTime, @NonNull TemplateView nativerAdSmall,
      @NonNull NumberPicker numberPicker2, @NonNull NumberPicker numberPicker3,
      @NonNull RelativeLayout relativeLayout, @NonNull ShimmerFrameLayout shimmerId,
      @NonNull MaterialTextView textView2, @NonNull TextView tvHeight, @NonNull TextView tvTarget,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.buttonGotit = buttonGotit;
    this.indicatorSeekBar = indicatorSeekBar;
    this.indicatorStayLayout = indicatorStayLayout;
    this.linearLayoutHeight = linearLayoutHeight;
    this.linearLayoutTime = linearLayoutTime;
    this.nativerAdSmall = nativerAdSmall;
    this.numberPicker2 = numberPicker2;
    this.numberPicker3 = numberPicker3;
    this.relativeLayout = relativeLayout;
    this.shimmerId = shimmerId;
    this.textView2 = textView2;
    this.tvHeight = tvHeight;
    this.tvTarget = tvTarget;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, which rules out the null-parent failure the other
   * overload can hit; with no parent, the root's layout params are not built from a parent.
   */
  @NonNull
  public static FragmentBmiScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBmiScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by hand below, so the same root object reaches bind whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_bmi_screen, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException here,
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBmiScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that failed.
    // For example, if button_gotit and indicatorSeekBar are found but indicatorStayLayout is not,
    // id is R.id.indicatorStayLayout and the later views are never searched.
    missingId: {
      id = R.id.button_gotit;
      MaterialButton buttonGotit = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotit == null) {
        break missingId;
      }

      id = R.id.indicatorSeekBar;
      IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSeekBar == null) {
        break missingId;
      }

      id = R.id.indicatorStayLayout;
      IndicatorStayLayout indicatorStayLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorStayLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_height;
      LinearLayout linearLayoutHeight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHeight == null) {
        break missingId;
      }

      id = R.id.linearLayout_time;
      LinearLayout linearLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTime == null) {
        break missingId;
      }

      id = R.id.nativer_ad_small;
      TemplateView nativerAdSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativerAdSmall == null) {
        break missingId;
      }

      id = R.id.number_picker2;
      NumberPicker numberPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker2 == null) {
        break missingId;
      }

      id = R.id.number_picker3;
      NumberPicker numberPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker3 == null) {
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

      id = R.id.textView2;
      MaterialTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast comes last, so a missing
      // child view is reported before a wrong root type would be.
      return new FragmentBmiScreenBinding((ConstraintLayout) rootView, buttonGotit,
          indicatorSeekBar, indicatorStayLayout, linearLayoutHeight, linearLayoutTime,
          nativerAdSmall, numberPicker2, numberPicker3, relativeLayout, shimmerId, textView2,
          tvHeight, tvTarget, tvWeight);
    }
    // getResourceName gives the full package:type/name form. If tv_weight is absent, for example,
    // the message ends in ":id/tv_weight" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
