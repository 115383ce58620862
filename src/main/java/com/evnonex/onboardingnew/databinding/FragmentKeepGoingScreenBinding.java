/*
 * Binds the three child views of the keep-going screen to typed fields, with a ConstraintLayout as
 * root. A caller gets an instance from one of the inflate methods or from bind on a view it has
 * already inflated. Every path ends in bind, which looks up each view under the root in a fixed
 * order: nativer_ad_small, next, shimmer_id. Either bind returns a binding with all fields
 * non-null, or it throws naming the first view that could not be found.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Binding for the fragment_keep_going_screen layout; bind() throws if any of the three child views
 * is missing.
 */
public final class FragmentKeepGoingScreenBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView nativerAdSmall;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final ShimmerFrameLayout shimmerId;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private FragmentKeepGoingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView nativerAdSmall, @NonNull MaterialButton next,
      @NonNull ShimmerFrameLayout shimmerId) {
    this.rootView = rootView;
    this.nativerAdSmall = nativerAdSmall;
    this.next = next;
    this.shimmerId = shimmerId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the views with no parent, so they take no layout params from a container.
   */
  @NonNull
  public static FragmentKeepGoingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeepGoingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_keep_going_screen, parent, false);
    // Only when asked is the view added to parent, at the end of its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child view is looked up below rootView, not on rootView itself. The view passed in must
   * be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentKeepGoingScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was missing.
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

      id = R.id.shimmer_id;
      ShimmerFrameLayout shimmerId = ViewBindings.findChildViewById(rootView, id);
      if (shimmerId == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new FragmentKeepGoingScreenBinding((ConstraintLayout) rootView, nativerAdSmall, next,
          shimmerId);
    }
    // Turns the id into its full resource name, so the message says which view is missing and not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
