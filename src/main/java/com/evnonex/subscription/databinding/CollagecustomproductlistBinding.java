/*
 * Binds the collagecustomproductlist layout to typed references: its root LinearLayout, one
 * ImageView and one TextView. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view to bind. Both paths end in bind, which finds each child by id
 * and throws if any child is absent, so a returned binding always holds all three views.
 */
package com.evnonex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnonex.subscription.R;

public final class CollagecustomproductlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView prdlistimgview;

  @NonNull
  public final TextView prdlisttxtview;

  private CollagecustomproductlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView prdlistimgview, @NonNull TextView prdlisttxtview) {
    this.rootView = rootView;
    this.prdlistimgview = prdlistimgview;
    this.prdlisttxtview = prdlisttxtview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollagecustomproductlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollagecustomproductlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the inflated root itself rather than
    // the parent; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.collagecustomproductlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollagecustomproductlistBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the exception below names that view.
    missingId: {
      id = R.id.prdlistimgview;
      ImageView prdlistimgview = ViewBindings.findChildViewById(rootView, id);
      if (prdlistimgview == null) {
        break missingId;
      }

      id = R.id.prdlisttxtview;
      TextView prdlisttxtview = ViewBindings.findChildViewById(rootView, id);
      if (prdlisttxtview == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CollagecustomproductlistBinding((LinearLayout) rootView, prdlistimgview,
          prdlisttxtview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
