/*
 * Shows one onboarding question with two radio buttons that each switch on and off by themselves,
 * plays entry animations, and loads a native ad under the question. onCreateView inflates the
 * layout and sets up the host activity's skip and back views. onViewCreated then binds the views,
 * starts the animations, reads the default shared preferences and, if the ad preference allows,
 * requests an ad. Its listeners lead to onClick, which checks that at least one option is chosen
 * before navigating. onResume requests a new ad after the user has clicked the previous one, and
 * each paid ad event is reported to Adjust and to Constants.
 */
package com.evnonex.onboardingnew.screens

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import cn.pedant.SweetAlert.SweetAlertDialog
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.textview.MaterialTextView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.tortavio.common.WelcomeBanner
import com.evnonex.onboardingnew.R
import com.evnonex.onboardingnew.remiders.room.AppDatabase
import com.evnonex.onboardingnew.utils.Constants

class MainFragment : Fragment(), View.OnClickListener {

    lateinit var tv_qestion: TextView
    lateinit var radioGroup: RadioGroup
    lateinit var radio_veg: RadioButton
    lateinit var radio_nonveg: RadioButton
    lateinit var iv_meat: ImageView
    lateinit var button: Button
    lateinit var navController: NavController
    /**
     * Each flag tracks its own radio button and flips on every click, so a second click unchecks
     * it. Both flags can be true at once, letting the user pick both diets.
     */
    private var veg_select = false
    private var nonveg_select = false
    lateinit var diet_iv: ImageView
    private lateinit var nativeAdContainer: TemplateView

    internal lateinit var shimmerFrameLayout: ShimmerFrameLayout
    private lateinit var preferences: SharedPreferences
    /**
     * Set when the user taps the native ad; onResume then requests a new ad when the user comes
     * back and clears the flag.
     */
    var smallnativeClicked: Boolean = false

    /**
     * The ad is requested only inside the MobileAds initialization callback. The shimmer stays
     * visible as a placeholder until a load either succeeds or fails.
     */
    private fun displayNativeAdAtBottom(adrequest: AdRequest) {
        // The ad is only requested once the SDK has finished initializing.
        MobileAds.initialize(requireContext()) {
            // The fragment may have been detached while the SDK initialized.
            if (!isAdded) return@initialize
            val adLoader = AdLoader.Builder(
                requireContext(), "YOUR_NATIVE_AD_UNIT_ID"
            )
                .forNativeAd {
                    // Show the ad.
                    shimmerFrameLayout.stopShimmer()
                    // The shimmer placeholder is removed once an ad arrives, and the template
                    // takes its place.
                    shimmerFrameLayout.visibility = View.GONE

                    val styles = NativeTemplateStyle.Builder().build()
                    nativeAdContainer.setStyles(styles)
                    nativeAdContainer.visibility = View.VISIBLE
                    nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite)
                    nativeAdContainer.setNativeAd(it)

                    it.setOnPaidEventListener {
                        val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                        // The value comes in micros, so 2500 micros becomes 0.0025 units of the
                        // reported currency code.
                        adRevenue.setRevenue(it.valueMicros / 1000000.0, it.currencyCode)

                        Adjust.trackAdRevenue(adRevenue)
                        // The same paid value is also handed to the Constants reporting helpers,
                        // per impression and for the daily total.
                        Constants.Paid_Ad_Impression(
                            it, "YOUR_NATIVE_AD_UNIT_ID"
                        )

                        Constants.Daily_Ads_Revenue(it)
                    }


                }
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        smallnativeClicked = true
                        super.onAdClicked()
                    }

                    // On failure only the shimmer is removed; the template is not made visible in
                    // this path.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                        shimmerFrameLayout.stopShimmer()
                        shimmerFrameLayout.visibility = View.GONE
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            adLoader.loadAd(adrequest)
        }

    }

    /**
     * Navigates only when an id is given. The navigate call throws when the action is not valid
     * from the current destination, for example after a fast double tap has already left this
     * screen; that exception is caught and printed here instead of crashing.
     */
    fun NavController.navigateSafe(navDirections: Int? = null) {
        navDirections?.let {
            try {
                this.navigate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            // v is asserted non-null, and only the button's id is handled; clicks from any other
            // view do nothing.
            v!!.id == R.id.button -> {
                // At least one diet must be checked, otherwise an error dialog is shown and the
                // screen stays put.
                if (!radio_veg.isChecked && !radio_nonveg.isChecked) {
                    val sweetAlertDialog: SweetAlertDialog =
                        SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                    sweetAlertDialog.setTitleText("Error")
                        .setContentText("please select atleast one option")
                        .show()
                } else {

                    navController.navigateSafe(R.id.action_mainFragment_to_currentBodyShape)

                }


            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.fragment_main, container, false)
        // The skip view is hidden on this screen, but its listener is still replaced: it opens
        // WelcomeBanner, finishes the activity and then destroys the database instance.
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.visibility = View.GONE
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.setOnClickListener {
            startActivity(Intent(activity, WelcomeBanner::class.java))
            activity?.finish()
            AppDatabase.destroyInstance()
        }

        // The back view is shown and moves up one step in the navigation graph.
        activity?.findViewById<ImageView>(R.id.back_btn)?.visibility = View.VISIBLE
        activity?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {

            findNavController().navigateUp()
        }
        return view
    }

    override fun onResume() {
        if (smallnativeClicked) {
            // The default "1" means ads are shown when the preference has never been written.
            // preferences is assigned in onViewCreated, which runs before onResume.
            if (preferences.getString("Native_on_boarding", "1") == "1") {
                val adRequest = AdRequest.Builder().build()
                displayNativeAdAtBottom(adRequest)
            }

            smallnativeClicked = false
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Needs this view to be inside a NavHost, otherwise lookup throws.
        navController = Navigation.findNavController(view)
        tv_qestion = view.findViewById(R.id.tv_qestion)
        diet_iv = view.findViewById(R.id.iv_diet)
        iv_meat = view.findViewById(R.id.iv_meat)
        button = view.findViewById(R.id.button)
        radio_veg = view.findViewById(R.id.radio_button_veg)
        radio_nonveg = view.findViewById(R.id.radio_button_non)
        nativeAdContainer = view.findViewById(R.id.nativer_ad_small)
        shimmerFrameLayout = view.findViewById(R.id.shimmer_id)

        tv_qestion.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.top_to_bottom_animation)
        )
        diet_iv.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.left_to_position
            )
        )
        iv_meat.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.right_to_postion
            )
        )
        button.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.bottom_to_top
            )
        )

        // This same preferences object is read again in onResume whenever an ad reload is needed.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)

        if (preferences.getString("Native_on_boarding", "1") == "1") {
            val adRequest = AdRequest.Builder().build()
            displayNativeAdAtBottom(adRequest)
        }

        radio_veg.setOnClickListener {
            veg_select = !veg_select
            if (veg_select) {
                radio_veg.isChecked = true
            } else {
                radio_veg.isChecked = false
            }
        }
        radio_nonveg.setOnClickListener {
            nonveg_select = !nonveg_select
            if (nonveg_select) {
                radio_nonveg.isChecked = true
            } else {
                radio_nonveg.isChecked = false
            }
        }

        // Routes the button's clicks to onClick, where the selection is checked.
        button.setOnClickListener(this)



    }

}
