/*
 * Holds direct references to every view of the R.layout.yoga_subscrption_test2 screen, so callers
 * skip repeated findViewById lookups. A caller gets an instance from inflate, which inflates the
 * layout and hands its root to bind, or from bind alone with a view tree that already exists. Bind
 * checks each required child in turn and fails fast when one is absent. After that, the public
 * final fields and getRoot give fixed access for the life of the view tree.
 */
package com.evnonex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnonex.subscription.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Each instance is tied to one inflated tree; the fields never change after construction.
 */
public final class YogaSubscrptionTest2Binding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object later stored in subscrptnLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView cancelSubscription;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final MaterialButton contBtn;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final MaterialTextView freetrailtxt;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final TextView privacypolicy;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout scrollviewVideo;

  @NonNull
  public final MaterialTextView startyearly;

  @NonNull
  public final RelativeLayout subscrptnLayout;

  @NonNull
  public final TextView termsuse;

  @NonNull
  public final Toolbar toolbarSub;

  @NonNull
  public final MaterialTextView unlocktxt;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so bind is the only way to build an instance, after every view has been found
   * non-null.
   */
  private YogaSubscrptionTest2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView cancelSubscription,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull MaterialButton contBtn,
      @NonNull ImageView errorImage, @NonNull MaterialTextView freetrailtxt,
      @NonNull SliderView imageSlider, @NonNull TextView privacypolicy,
      @NonNull RecyclerView productList, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout scrollviewVideo, @NonNull MaterialTextView startyearly,
      @NonNull RelativeLayout subscrptnLayout, @NonNull TextView termsuse,
      @NonNull Toolbar toolbarSub, @NonNull MaterialTextView unlocktxt,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelSubscription = cancelSubscription;
    this.collapsing = collapsing;
    this.contBtn = contBtn;
    this.errorImage = errorImage;
    this.freetrailtxt = freetrailtxt;
    this.imageSlider = imageSlider;
    this.privacypolicy = privacypolicy;
    this.productList = productList;
    this.progressBar = progressBar;
    this.scrollviewVideo = scrollviewVideo;
    this.startyearly = startyearly;
    this.subscrptnLayout = subscrptnLayout;
    this.termsuse = termsuse;
    this.toolbarSub = toolbarSub;
    this.unlocktxt = unlocktxt;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YogaSubscrptionTest2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is attached to nothing and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YogaSubscrptionTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, then adds the view by hand. Because of this, a
    // true flag with a null parent fails at addView with a NullPointerException, not inside the
    // inflater.
    View root = inflater.inflate(R.layout.yoga_subscrption_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YogaSubscrptionTest2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Looks for the id among the descendants of rootView; a null result means the layout has no
      // view with that id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cancel_subscription;
      TextView cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.cont_btn;
      MaterialButton contBtn = ViewBindings.findChildViewById(rootView, id);
      if (contBtn == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.freetrailtxt;
      MaterialTextView freetrailtxt = ViewBindings.findChildViewById(rootView, id);
      if (freetrailtxt == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.privacypolicy;
      TextView privacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicy == null) {
        break missingId;
      }

      id = R.id.productList;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollview_video;
      CoordinatorLayout scrollviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewVideo == null) {
        break missingId;
      }

      id = R.id.startyearly;
      MaterialTextView startyearly = ViewBindings.findChildViewById(rootView, id);
      if (startyearly == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself. If the root is not a
      // RelativeLayout, the cast throws ClassCastException.
      RelativeLayout subscrptnLayout = (RelativeLayout) rootView;

      id = R.id.termsuse;
      TextView termsuse = ViewBindings.findChildViewById(rootView, id);
      if (termsuse == null) {
        break missingId;
      }

      id = R.id.toolbar_sub;
      Toolbar toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      id = R.id.unlocktxt;
      MaterialTextView unlocktxt = ViewBindings.findChildViewById(rootView, id);
      if (unlocktxt == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as subscrptnLayout, so both fields refer to one
      // object.
      return new YogaSubscrptionTest2Binding((RelativeLayout) rootView, appBarLayout,
          cancelSubscription, collapsing, contBtn, errorImage, freetrailtxt, imageSlider,
          privacypolicy, productList, progressBar, scrollviewVideo, startyearly, subscrptnLayout,
          termsuse, toolbarSub, unlocktxt, videoView);
    }
    // Turns the failing numeric id into its full resource name, so the exception message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
