/*
 * Binds the activity_planactivity layout to typed fields so callers reach its views without
 * repeated lookups. An instance comes from one of the two inflate overloads, which both end in
 * bind, or from passing an already inflated root straight to bind. bind looks up each child view
 * by id in a fixed order. It either builds the object with every view in hand or throws naming the
 * first id it could not find. Once built, the object only holds references: every field is final
 * and none is reassigned.
 */
package com.evnonex.onboardingnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.evnonex.onboardingnew.R;

  public final class ActivityPlanactivityBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and handed out only through getRoot; bind fills it
     * by casting the passed view to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public final view fields are filled once by the constructor from the lookups in bind, so
     * each refers to a view found under rootView and none is null once construction finishes.
     */
    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final MaterialTextView continuetxt;

    @NonNull
    public final ImageView ic1st;

    @NonNull
    public final ImageView ic2nd;

    @NonNull
    public final ImageView ic3rd;

    @NonNull
    public final ImageView ic4th;

    @NonNull
    public final ImageView ic5th;

    @NonNull
    public final ImageView ic7th;

    @NonNull
    public final RelativeLayout layoutStart;

    @NonNull
    public final LottieAnimationView lottieContinue;

    @NonNull
    public final LottieAnimationView lottieCourse;

    @NonNull
    public final LinearLayout starlayout;

    @NonNull
    public final RelativeLayout subRel;

    @NonNull
    public final AppCompatTextView textOnboardingDescription;

    @NonNull
    public final AppCompatTextView textOnboardingTitle;

    @NonNull
    public final MaterialTextView title1;

    @NonNull
    public final MaterialTextView title2;

    @NonNull
    public final MaterialTextView title3;

    @NonNull
    public final MaterialTextView title4;

    @NonNull
    public final MaterialTextView title5;

    @NonNull
    public final MaterialTextView title7;

    /**
     * Private, so the only way to get an instance is through bind, which has already found every
     * argument before this runs; the constructor stores the references as given and does no checks
     * of its own.
     */
    private ActivityPlanactivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
                                        @NonNull MaterialTextView continuetxt, @NonNull ImageView ic1st,
                                        @NonNull ImageView ic2nd, @NonNull ImageView ic3rd, @NonNull ImageView ic4th,
                                        @NonNull ImageView ic5th, @NonNull ImageView ic7th,
                                        @NonNull RelativeLayout layoutStart,
                                        @NonNull LottieAnimationView lottieContinue,
                                        @NonNull LottieAnimationView lottieCourse, @NonNull LinearLayout starlayout,
                                        @NonNull RelativeLayout subRel,
                                        @NonNull AppCompatTextView textOnboardingDescription,
                                        @NonNull AppCompatTextView textOnboardingTitle,
                                        @NonNull MaterialTextView title1, @NonNull MaterialTextView title2,
                                        @NonNull MaterialTextView title3, @NonNull MaterialTextView title4,
                                        @NonNull MaterialTextView title5, @NonNull MaterialTextView title7) {
      this.rootView = rootView;
      this.backBtn = backBtn;
      this.continuetxt = continuetxt;
      this.ic1st = ic1st;
      this.ic2nd = ic2nd;
      this.ic3rd = ic3rd;
      this.ic4th = ic4th;
      this.ic5th = ic5th;
      this.ic7th = ic7th;
      this.layoutStart = layoutStart;
      this.lottieContinue = lottieContinue;
      this.lottieCourse = lottieCourse;
      this.starlayout = starlayout;
      this.subRel = subRel;
      this.textOnboardingDescription = textOnboardingDescription;
      this.textOnboardingTitle = textOnboardingTitle;
      this.title1 = title1;
      this.title2 = title2;
      this.title3 = title3;
      this.title4 = title4;
      this.title5 = title5;
      this.title7 = title7;
    }

    /**
     * Returns the stored root as its RelativeLayout type, narrowing the View return type declared
     * by ViewBinding, and returns the same object on every call.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout_ attributes on the layout's
     * root are ignored because there is no parent to build layout params from.
     */
    @NonNull
    public static ActivityPlanactivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it; passing attachToParent as
     * true with a null parent makes parent.addView throw NullPointerException after inflation.
     */
    @NonNull
    public static ActivityPlanactivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params for the root
      // from parent without adding it, so the addView below is the only place the view joins the
      // hierarchy.
      View root = inflater.inflate(R.layout.activity_planactivity, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after the optional addView, so if a required view is absent the exception is
      // thrown with the root already attached to parent when attachToParent is true.
      return bind(root);
    }

    /**
     * Finds each required child under rootView and returns a binding, or throws
     * NullPointerException naming the absent id. ViewBindings.findChildViewById searches below
     * rootView, not rootView itself. Its generic result is cast to the local's declared type, so a
     * view with the right id but a different class fails with ClassCastException instead.
     */
    @NonNull
    public static ActivityPlanactivityBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      // Each step records its id before looking it up, so a break leaves id holding exactly the id
      // that failed and control falls through to the throw. For example, if back_btn and
      // continuetxt are found but ic_1st is not, id is R.id.ic_1st at the break and the message
      // names that resource.
      missingId: {
        id = R.id.back_btn;
        ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
        if (backBtn == null) {
          break missingId;
        }

        id = R.id.continuetxt;
        MaterialTextView continuetxt = ViewBindings.findChildViewById(rootView, id);
        if (continuetxt == null) {
          break missingId;
        }

        id = R.id.ic_1st;
        ImageView ic1st = ViewBindings.findChildViewById(rootView, id);
        if (ic1st == null) {
          break missingId;
        }

        id = R.id.ic_2nd;
        ImageView ic2nd = ViewBindings.findChildViewById(rootView, id);
        if (ic2nd == null) {
          break missingId;
        }

        id = R.id.ic_3rd;
        ImageView ic3rd = ViewBindings.findChildViewById(rootView, id);
        if (ic3rd == null) {
          break missingId;
        }

        id = R.id.ic_4th;
        ImageView ic4th = ViewBindings.findChildViewById(rootView, id);
        if (ic4th == null) {
          break missingId;
        }

        id = R.id.ic_5th;
        ImageView ic5th = ViewBindings.findChildViewById(rootView, id);
        if (ic5th == null) {
          break missingId;
        }

        id = R.id.ic_7th;
        ImageView ic7th = ViewBindings.findChildViewById(rootView, id);
        if (ic7th == null) {
          break missingId;
        }

        id = R.id.layout_start;
        RelativeLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
        if (layoutStart == null) {
          break missingId;
        }

        id = R.id.lottie_continue;
        LottieAnimationView lottieContinue = ViewBindings.findChildViewById(rootView, id);
        if (lottieContinue == null) {
          break missingId;
        }

        id = R.id.lottie_course;
        LottieAnimationView lottieCourse = ViewBindings.findChildViewById(rootView, id);
        if (lottieCourse == null) {
          break missingId;
        }

        id = R.id.starlayout;
        LinearLayout starlayout = ViewBindings.findChildViewById(rootView, id);
        if (starlayout == null) {
          break missingId;
        }

        id = R.id.sub_rel;
        RelativeLayout subRel = ViewBindings.findChildViewById(rootView, id);
        if (subRel == null) {
          break missingId;
        }

        id = R.id.text_onboarding_description;
        AppCompatTextView textOnboardingDescription = ViewBindings.findChildViewById(rootView, id);
        if (textOnboardingDescription == null) {
          break missingId;
        }

        id = R.id.text_onboarding_title;
        AppCompatTextView textOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
        if (textOnboardingTitle == null) {
          break missingId;
        }

        id = R.id.title1;
        MaterialTextView title1 = ViewBindings.findChildViewById(rootView, id);
        if (title1 == null) {
          break missingId;
        }

        id = R.id.title2;
        MaterialTextView title2 = ViewBindings.findChildViewById(rootView, id);
        if (title2 == null) {
          break missingId;
        }

        id = R.id.title3;
        MaterialTextView title3 = ViewBindings.findChildViewById(rootView, id);
        if (title3 == null) {
          break missingId;
        }

        id = R.id.title4;
        MaterialTextView title4 = ViewBindings.findChildViewById(rootView, id);
        if (title4 == null) {
          break missingId;
        }

        id = R.id.title5;
        MaterialTextView title5 = ViewBindings.findChildViewById(rootView, id);
        if (title5 == null) {
          break missingId;
        }

        id = R.id.title7;
        MaterialTextView title7 = ViewBindings.findChildViewById(rootView, id);
        if (title7 == null) {
          break missingId;
        }

        // Reached only when every lookup succeeded. The root is cast to RelativeLayout here, so a
        // root of another type fails with ClassCastException rather than the missing-view message.
        return new ActivityPlanactivityBinding((RelativeLayout) rootView, backBtn, continuetxt, ic1st,
                ic2nd, ic3rd, ic4th, ic5th, ic7th, layoutStart, lottieContinue, lottieCourse,
                starlayout, subRel, textOnboardingDescription, textOnboardingTitle, title1, title2,
                title3, title4, title5, title7);
      }
      // getResourceName turns the numeric id into its full resource name, so the message
      // identifies the view by name rather than by number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
