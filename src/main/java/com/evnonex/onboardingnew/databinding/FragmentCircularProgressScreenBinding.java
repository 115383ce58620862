/*
 * Holds typed references to the views of the fragment_circular_progress_screen layout, plus a
 * nested binding for an included layout bound as AdUnifiedDialogBinding. bind finds each child by
 * id. For the include, it fetches the included root as a plain View and wraps it with
 * AdUnifiedDialogBinding.bind, so the nested binding's own checks run partway through this one's.
 * A view missing at this level ends in a NullPointerException naming its id. A returned binding
 * has every field set.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnonex.onboardingnew.R;
import com.seanghay.library.ThashView;

public final class FragmentCircularProgressScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a view; the included layout's children are reached through its
   * fields.
   */
  @NonNull
  public final AdUnifiedDialogBinding include;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final AppCompatTextView slider;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ThashView thashView;

  private FragmentCircularProgressScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdUnifiedDialogBinding include, @NonNull ConstraintLayout relativeLayout3,
      @NonNull AppCompatTextView slider, @NonNull AppCompatTextView textView,
      @NonNull ThashView thashView) {
    this.rootView = rootView;
    this.include = include;
    this.relativeLayout3 = relativeLayout3;
    this.slider = slider;
    this.textView = textView;
    this.thashView = thashView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircularProgressScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircularProgressScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_circular_progress_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircularProgressScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.include;
      // Fetched as an untyped View because it only serves as the root handed to the nested bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before relativeLayout3 and the later views are looked up, so any exception from the
      // nested bind surfaces before those lookups happen.
      AdUnifiedDialogBinding binding_include = AdUnifiedDialogBinding.bind(include);

      id = R.id.relativeLayout3;
      ConstraintLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.slider;
      AppCompatTextView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.thashView;
      ThashView thashView = ViewBindings.findChildViewById(rootView, id);
      if (thashView == null) {
        break missingId;
      }

      return new FragmentCircularProgressScreenBinding((ConstraintLayout) rootView, binding_include,
          relativeLayout3, slider, textView, thashView);
    }
    // id still holds the value set just before the failed check. An exception thrown by the nested
    // bind leaves the method through that call and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
