/*
 * Binds the ad_unified_dialog layout, whose root LinearLayout is exposed both as the root and as
 * mainLayoutActivity, plus one ImageView found by id. Instances come from the inflate overloads or
 * from bind directly, and bind throws if the image view is absent.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnonex.onboardingnew.R;

  public final class AdUnifiedDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind assigns the cast root to both, because the lookup helper
     * searches only below the root and would not return the root itself.
     */
    @NonNull
    public final LinearLayout mainLayoutActivity;

    @NonNull
    public final ImageView shimmeradView;

    private AdUnifiedDialogBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout mainLayoutActivity,
                                   @NonNull ImageView shimmeradView) {
      this.rootView = rootView;
      this.mainLayoutActivity = mainLayoutActivity;
      this.shimmeradView = shimmeradView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static AdUnifiedDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static AdUnifiedDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here; attaching, if requested, happens in the next
      // step, and a true attachToParent with a null parent throws at addView.
      View root = inflater.inflate(R.layout.ad_unified_dialog, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static AdUnifiedDialogBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      missingId: {
        // This field needs no lookup, so it can never take the missing-id exit; a root that is not
        // a LinearLayout fails here with ClassCastException.
        LinearLayout mainLayoutActivity = (LinearLayout) rootView;

        id = R.id.shimmerad_view;
        ImageView shimmeradView = ViewBindings.findChildViewById(rootView, id);
        if (shimmeradView == null) {
          break missingId;
        }

        return new AdUnifiedDialogBinding((LinearLayout) rootView, mainLayoutActivity,
                shimmeradView);
      }
      // Reachable only after the shimmerad_view lookup breaks, so at this point id always holds
      // that view's id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
