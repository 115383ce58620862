/*
 * Binds the custom_toolbar layout, a ConstraintLayout root holding a back button, a page indicator
 * and a skip text. bind finds the three children by id and reuses the root itself as
 * relativeLayout, so rootView and relativeLayout refer to the same ConstraintLayout. Instances
 * come from the inflate overloads or from calling bind on an existing view.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evnonex.onboardingnew.R;
import com.rd.PageIndicatorView;

  public final class CustomToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final PageIndicatorView pageIndicatorView;

    /**
     * Holds the root ConstraintLayout itself, the same object as rootView, not a child found by
     * id.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final MaterialTextView textSkip;

    private CustomToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
                                 @NonNull PageIndicatorView pageIndicatorView,
                                 @NonNull ConstraintLayout relativeLayout,
                                 @NonNull MaterialTextView textSkip) {
      this.rootView = rootView;
      this.backBtn = backBtn;
      this.pageIndicatorView = pageIndicatorView;
      this.relativeLayout = relativeLayout;
      this.textSkip = textSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only provides layout params; attaching happens in the next step, and with
      // attachToParent true a null parent throws at addView.
      View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CustomToolbarBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      // The checks run back_btn, pageIndicatorView, then text_skip, with id set before each, so a
      // break reports the first of these that is absent.
      missingId: {
        id = R.id.back_btn;
        ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
        if (backBtn == null) {
          break missingId;
        }

        id = R.id.pageIndicatorView;
        PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
        if (pageIndicatorView == null) {
          break missingId;
        }

        // The root is taken by cast rather than looked up, since findChildViewById searches only
        // below rootView. This step can throw ClassCastException but never breaks to the
        // missing-id exit.
        ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

        id = R.id.text_skip;
        MaterialTextView textSkip = ViewBindings.findChildViewById(rootView, id);
        if (textSkip == null) {
          break missingId;
        }

        // The same root reference fills both rootView and relativeLayout.
        return new CustomToolbarBinding((ConstraintLayout) rootView, backBtn, pageIndicatorView,
                relativeLayout, textSkip);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
