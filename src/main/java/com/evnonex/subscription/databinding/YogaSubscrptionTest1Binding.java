/*
 * Binds the yoga_subscrption_test1 screen layout to typed references for its app bar, toolbar,
 * video, image slider, product list, animation views, plan rows, text views and button. inflate
 * builds the hierarchy and passes it to bind, which fills the thirty non-root fields by looking up
 * each child by id. The lookups run one at a time, and the first child that is missing ends the
 * process with an exception naming that child. One field, subscrptnLayout, is not looked up; it is
 * the root view itself, so the binding keeps the root twice. Callers get a fully populated,
 * immutable set of view references or no binding at all.
 */
package com.evnonex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.evnonex.subscription.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Every public field is final and set once in the private constructor, so the references cannot be
 * swapped after bind returns.
 */
public final class YogaSubscrptionTest1Binding implements ViewBinding {
  /**
   * getRoot returns this field, the same object that is also exposed as subscrptnLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView cancelSubscription;

  @NonNull
  public final ImageView circleActiveYr;

  @NonNull
  public final ImageView circleMonthInactive;

  @NonNull
  public final ImageView circleWkInactive;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final Button contBtn;

  @NonNull
  public final LinearLayout dumymonthly;

  @NonNull
  public final LinearLayout dumyweekly;

  @NonNull
  public final LinearLayout dumyyrthly;

  @NonNull
  public final ImageView errorImage;

  /**
   * A SliderView from the autoimageslider library; this class only locates it and does no further
   * setup.
   */
  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final LinearLayout llWeekly;

  @NonNull
  public final LinearLayout llYeraly;

  @NonNull
  public final LottieAnimationView lottieTrophy;

  @NonNull
  public final LottieAnimationView myImageViewText;

  @NonNull
  public final MaterialTextView percTxt;

  @NonNull
  public final TextView privacypolicy;

  /**
   * The RecyclerView is returned without an adapter or layout manager; setting those is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A CoordinatorLayout child, distinct from the RelativeLayout root.
   */
  @NonNull
  public final CoordinatorLayout scrollviewVideo;

  @NonNull
  public final TextView startmonthly;

  @NonNull
  public final TextView startweekly;

  @NonNull
  public final MaterialTextView startyearly;

  /**
   * Holds the root RelativeLayout rather than a separate child view; see the assignment in bind.
   */
  @NonNull
  public final RelativeLayout subscrptnLayout;

  @NonNull
  public final TextView termsuse;

  @NonNull
  public final Toolbar toolbarSub;

  @NonNull
  public final MaterialTextView unlocktxt;

  /**
   * Like the other views, the VideoView is only located here; no media source or playback state is
   * set by this class.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Private, so bind is the only way to create an instance, and bind only calls it once every
   * lookup has succeeded.
   */
  private YogaSubscrptionTest1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView cancelSubscription,
      @NonNull ImageView circleActiveYr, @NonNull ImageView circleMonthInactive,
      @NonNull ImageView circleWkInactive, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull Button contBtn, @NonNull LinearLayout dumymonthly,
      @NonNull LinearLayout dumyweekly, @NonNull LinearLayout dumyyrthly,
      @NonNull ImageView errorImage, @NonNull SliderView imageSlider,
      @NonNull LinearLayout llMonthly, @NonNull LinearLayout llWeekly,
      @NonNull LinearLayout llYeraly, @NonNull LottieAnimationView lottieTrophy,
      @NonNull LottieAnimationView myImageViewText, @NonNull MaterialTextView percTxt,
      @NonNull TextView privacypolicy, @NonNull RecyclerView productList,
      @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout scrollviewVideo,
      @NonNull TextView startmonthly, @NonNull TextView startweekly,
      @NonNull MaterialTextView startyearly, @NonNull RelativeLayout subscrptnLayout,
      @NonNull TextView termsuse, @NonNull Toolbar toolbarSub, @NonNull MaterialTextView unlocktxt,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelSubscription = cancelSubscription;
    this.circleActiveYr = circleActiveYr;
    this.circleMonthInactive = circleMonthInactive;
    this.circleWkInactive = circleWkInactive;
    this.collapsing = collapsing;
    this.contBtn = contBtn;
    this.dumymonthly = dumymonthly;
    this.dumyweekly = dumyweekly;
    this.dumyyrthly = dumyyrthly;
    this.errorImage = errorImage;
    this.imageSlider = imageSlider;
    this.llMonthly = llMonthly;
    this.llWeekly = llWeekly;
    this.llYeraly = llYeraly;
    this.lottieTrophy = lottieTrophy;
    this.myImageViewText = myImageViewText;
    this.percTxt = percTxt;
    this.privacypolicy = privacypolicy;
    this.productList = productList;
    this.progressBar = progressBar;
    this.scrollviewVideo = scrollviewVideo;
    this.startmonthly = startmonthly;
    this.startweekly = startweekly;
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

  /**
   * Shortcut that inflates with no parent and no attachment; the resulting root has no layout
   * parameters from a container.
   */
  @NonNull
  public static YogaSubscrptionTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the root is added to parent after inflation; parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static YogaSubscrptionTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here so that inflate returns the layout's own root;
    // returning the parent instead would make bind search the wrong hierarchy.
    View root = inflater.inflate(R.layout.yoga_subscrption_test1, parent, false);
    // Adding the view here, after inflation, has the same effect as attaching during inflation,
    // while keeping root pointing at the screen's RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already-inflated hierarchy as well as the result of inflate; the root must be a
   * RelativeLayout that contains every required id.
   */
  @NonNull
  public static YogaSubscrptionTest1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value is still available after a break,
    // when the error message is built.
    int id;
    // Each lookup below sets id and then breaks here on null. For example, if both ll_weekly and
    // productList were absent, the loop would stop at ll_weekly, because it is checked first, and
    // only that id would be reported.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, which is why
      // the root is handled separately further down.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cancel_subscription;
      TextView cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.circle_active_yr;
      ImageView circleActiveYr = ViewBindings.findChildViewById(rootView, id);
      if (circleActiveYr == null) {
        break missingId;
      }

      id = R.id.circle_month_inactive;
      ImageView circleMonthInactive = ViewBindings.findChildViewById(rootView, id);
      if (circleMonthInactive == null) {
        break missingId;
      }

      id = R.id.circle_wk_inactive;
      ImageView circleWkInactive = ViewBindings.findChildViewById(rootView, id);
      if (circleWkInactive == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.cont_btn;
      Button contBtn = ViewBindings.findChildViewById(rootView, id);
      if (contBtn == null) {
        break missingId;
      }

      id = R.id.dumymonthly;
      LinearLayout dumymonthly = ViewBindings.findChildViewById(rootView, id);
      if (dumymonthly == null) {
        break missingId;
      }

      id = R.id.dumyweekly;
      LinearLayout dumyweekly = ViewBindings.findChildViewById(rootView, id);
      if (dumyweekly == null) {
        break missingId;
      }

      id = R.id.dumyyrthly;
      LinearLayout dumyyrthly = ViewBindings.findChildViewById(rootView, id);
      if (dumyyrthly == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // The declared type of each local has to match the actual view class in the layout; a
      // mismatch fails at this assignment with ClassCastException instead of reaching the
      // missing-id path.
      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.ll_monthly;
      LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.ll_weekly;
      LinearLayout llWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llWeekly == null) {
        break missingId;
      }

      id = R.id.ll_yeraly;
      LinearLayout llYeraly = ViewBindings.findChildViewById(rootView, id);
      if (llYeraly == null) {
        break missingId;
      }

      id = R.id.lottieTrophy;
      LottieAnimationView lottieTrophy = ViewBindings.findChildViewById(rootView, id);
      if (lottieTrophy == null) {
        break missingId;
      }

      id = R.id.myImageViewText;
      LottieAnimationView myImageViewText = ViewBindings.findChildViewById(rootView, id);
      if (myImageViewText == null) {
        break missingId;
      }

      id = R.id.perc_txt;
      MaterialTextView percTxt = ViewBindings.findChildViewById(rootView, id);
      if (percTxt == null) {
        break missingId;
      }

      id = R.id.privacypolicy;
      TextView privacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicy == null) {
        break missingId;
      }

      // The same pattern continues for the rest of the fields: look up the view, and break out on
      // null.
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

      id = R.id.startmonthly;
      TextView startmonthly = ViewBindings.findChildViewById(rootView, id);
      if (startmonthly == null) {
        break missingId;
      }

      id = R.id.startweekly;
      TextView startweekly = ViewBindings.findChildViewById(rootView, id);
      if (startweekly == null) {
        break missingId;
      }

      id = R.id.startyearly;
      MaterialTextView startyearly = ViewBindings.findChildViewById(rootView, id);
      if (startyearly == null) {
        break missingId;
      }

      // The root's own id cannot be found by the child lookup, so the root is cast and used
      // directly; this throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout subscrptnLayout = (RelativeLayout) rootView;

      // Lookups resume after the root assignment in the same declaration order as the fields.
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

      // This is the last required child; once it is found, construction below cannot hit the
      // missing-id path.
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as subscrptnLayout, so getRoot() and
      // subscrptnLayout refer to the same view.
      return new YogaSubscrptionTest1Binding((RelativeLayout) rootView, appBarLayout,
          cancelSubscription, circleActiveYr, circleMonthInactive, circleWkInactive, collapsing,
          contBtn, dumymonthly, dumyweekly, dumyyrthly, errorImage, imageSlider, llMonthly,
          llWeekly, llYeraly, lottieTrophy, myImageViewText, percTxt, privacypolicy, productList,
          progressBar, scrollviewVideo, startmonthly, startweekly, startyearly, subscrptnLayout,
          termsuse, toolbarSub, unlocktxt, videoView);
    }
    // By this point, id holds the first id whose lookup returned null; getResourceName converts it
    // into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException with that name, rather than a null field in a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
