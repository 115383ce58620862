/*
 * Binds the item_view layout, a LinearLayout root holding two ImageView views and a FrameLayout,
 * so the code that uses it can reach them as fields after inflate or bind. Lookups run in field
 * order and stop at the first absent ID with an exception naming it.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnonex.onboardingnew.R;

public final class ItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView femaleBody;

  @NonNull
  public final ImageView femaleBodyBack;

  @NonNull
  public final FrameLayout frame;

  private ItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView femaleBody,
      @NonNull ImageView femaleBodyBack, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.femaleBody = femaleBody;
    this.femaleBodyBack = femaleBodyBack;
    this.frame = frame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout root; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.female_body;
      ImageView femaleBody = ViewBindings.findChildViewById(rootView, id);
      if (femaleBody == null) {
        break missingId;
      }

      id = R.id.female_body_back;
      ImageView femaleBodyBack = ViewBindings.findChildViewById(rootView, id);
      if (femaleBodyBack == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root of the tree
      // passed to bind to be a LinearLayout.
      return new ItemViewBinding((LinearLayout) rootView, femaleBody, femaleBodyBack, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
