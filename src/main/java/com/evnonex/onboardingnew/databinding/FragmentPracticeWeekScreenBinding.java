/*
 * Binds the fragment_practice_week_screen layout to typed references, so code can reach its views
 * without calling findViewById itself. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by ID in a fixed order and throws
 * on the first one that is absent; otherwise it hands them all to the private constructor. The
 * result keeps the root ConstraintLayout and final public fields for the child views, including
 * seven CircularToggle views, three NumberPicker views and a nested binding for the toolbar.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;
import com.evnonex.onboardingnew.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class FragmentPracticeWeekScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; its static type is
   * ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNEXT;

  @NonNull
  public final CircularToggle fri1;

  @NonNull
  public final MultiSelectToggleGroup groupWeekdays;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutWeight;

  @NonNull
  public final LinearLayout linearLayoutam;

  @NonNull
  public final CircularToggle mon2;

  @NonNull
  public final TemplateView nativerAdSmall;

  @NonNull
  public final NumberPicker numberPickerHour;

  @NonNull
  public final NumberPicker numberPickerMin;

  @NonNull
  public final NumberPicker numberPickerMinam;

  @NonNull
  public final ShimmerFrameLayout refAdShimmerApp;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView reminder;

  @NonNull
  public final CircularToggle sat1;

  @NonNull
  public final HorizontalScrollView scrollViewHorizontal;

  @NonNull
  public final CircularToggle sun1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final CircularToggle thu1;

  /**
   * Unlike the other fields this is a binding, not a view: bind finds the toolbar as a plain View
   * and wraps it, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final CircularToggle tue1;

  @NonNull
  public final TextView tvQestion;

  @NonNull
  public final CircularToggle wed1;

  private FragmentPracticeWeekScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNEXT, @NonNull CircularToggle fri1,
      @NonNull MultiSelectToggleGroup groupWeekdays, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayoutWeight, @NonNull LinearLayout linearLayoutam,
      @NonNull CircularToggle mon2, @NonNull TemplateView nativerAdSmall,
      @NonNull NumberPicker numberPickerHour, @NonNull NumberPicker numberPickerMin,
      @NonNull NumberPicker numberPickerMinam, @NonNull ShimmerFrameLayout refAdShimmerApp,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView reminder,
      @NonNull CircularToggle sat1, @NonNull HorizontalScrollView scrollViewHorizontal,
      @NonNull CircularToggle sun1, @NonNull TextView textView5, @NonNull CircularToggle thu1,
      @NonNull CustomToolbarBinding toolbar, @NonNull CircularToggle tue1,
      @NonNull TextView tvQestion, @NonNull CircularToggle wed1) {
    this.rootView = rootView;
    this.buttonNEXT = buttonNEXT;
    this.fri1 = fri1;
    this.groupWeekdays = groupWeekdays;
    this.linearLayout = linearLayout;
    this.linearLayoutWeight = linearLayoutWeight;
    this.linearLayoutam = linearLayoutam;
    this.mon2 = mon2;
    this.nativerAdSmall = nativerAdSmall;
    this.numberPickerHour = numberPickerHour;
    this.numberPickerMin = numberPickerMin;
    this.numberPickerMinam = numberPickerMinam;
    this.refAdShimmerApp = refAdShimmerApp;
    this.relativeLayout2 = relativeLayout2;
    this.reminder = reminder;
    this.sat1 = sat1;
    this.scrollViewHorizontal = scrollViewHorizontal;
    this.sun1 = sun1;
    this.textView5 = textView5;
    this.thu1 = thu1;
    this.toolbar = toolbar;
    this.tue1 = tue1;
    this.tvQestion = tvQestion;
    this.wed1 = wed1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and no parent supplies LayoutParams for the
   * root; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentPracticeWeekScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentPracticeWeekScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs; passing parent still lets the root get LayoutParams that match the parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_practice_week_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that was already inflated elsewhere; rootView must be a ConstraintLayout, or
   * the cast at the end throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentPracticeWeekScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failed lookups: any break skips the constructor call
    // and falls through to the throw below, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so a break always reports the right view; if mon2 is
      // absent, the six earlier checks pass, id becomes R.id.mon2, and no later view is looked up.
      id = R.id.button_NEXT;
      MaterialButton buttonNEXT = ViewBindings.findChildViewById(rootView, id);
      if (buttonNEXT == null) {
        break missingId;
      }

      id = R.id.fri1;
      CircularToggle fri1 = ViewBindings.findChildViewById(rootView, id);
      if (fri1 == null) {
        break missingId;
      }

      id = R.id.group_weekdays;
      MultiSelectToggleGroup groupWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (groupWeekdays == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_weight;
      LinearLayout linearLayoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWeight == null) {
        break missingId;
      }

      id = R.id.linearLayoutam;
      LinearLayout linearLayoutam = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutam == null) {
        break missingId;
      }

      id = R.id.mon2;
      CircularToggle mon2 = ViewBindings.findChildViewById(rootView, id);
      if (mon2 == null) {
        break missingId;
      }

      id = R.id.nativer_ad_small;
      TemplateView nativerAdSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativerAdSmall == null) {
        break missingId;
      }

      id = R.id.number_picker_hour;
      NumberPicker numberPickerHour = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHour == null) {
        break missingId;
      }

      id = R.id.number_picker_min;
      NumberPicker numberPickerMin = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMin == null) {
        break missingId;
      }

      id = R.id.number_picker_minam;
      NumberPicker numberPickerMinam = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinam == null) {
        break missingId;
      }

      id = R.id.ref_ad_shimmer_app;
      ShimmerFrameLayout refAdShimmerApp = ViewBindings.findChildViewById(rootView, id);
      if (refAdShimmerApp == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.reminder;
      TextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.sat1;
      CircularToggle sat1 = ViewBindings.findChildViewById(rootView, id);
      if (sat1 == null) {
        break missingId;
      }

      id = R.id.scroll_view_horizontal;
      HorizontalScrollView scrollViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewHorizontal == null) {
        break missingId;
      }

      id = R.id.sun1;
      CircularToggle sun1 = ViewBindings.findChildViewById(rootView, id);
      if (sun1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.thu1;
      CircularToggle thu1 = ViewBindings.findChildViewById(rootView, id);
      if (thu1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View rather than a concrete widget type, because only its presence is
      // checked here; its children are handled by the nested bind call.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so CustomToolbarBinding.bind always receives a non-null
      // view.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.tue1;
      CircularToggle tue1 = ViewBindings.findChildViewById(rootView, id);
      if (tue1 == null) {
        break missingId;
      }

      id = R.id.tv_qestion;
      TextView tvQestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQestion == null) {
        break missingId;
      }

      id = R.id.wed1;
      CircularToggle wed1 = ViewBindings.findChildViewById(rootView, id);
      if (wed1 == null) {
        break missingId;
      }

      return new FragmentPracticeWeekScreenBinding((ConstraintLayout) rootView, buttonNEXT, fri1,
          groupWeekdays, linearLayout, linearLayoutWeight, linearLayoutam, mon2, nativerAdSmall,
          numberPickerHour, numberPickerMin, numberPickerMinam, refAdShimmerApp, relativeLayout2,
          reminder, sat1, scrollViewHorizontal, sun1, textView5, thu1, binding_toolbar, tue1,
          tvQestion, wed1);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message names
    // the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is fatal; the method never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
