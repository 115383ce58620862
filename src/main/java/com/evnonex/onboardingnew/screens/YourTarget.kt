/*
 * Presents an onboarding step where the user picks a target weight and a time span on two number
 * pickers, then continues to the next onboarding destination through the navigation graph. When
 * the "Native_on_boarding" preference reads "1", which is also its default when the key is unset,
 * it loads a small native ad behind a shimmer placeholder and reports each paid impression to
 * Adjust and to Constants helpers. A new ad is requested on resume only after the current one has
 * been clicked. The held ad is destroyed when a replacement arrives and when the view is torn
 * down. The host activity's back and skip controls are wired here too, so they act on this
 * fragment's navigation.
 */
package com.evnonex.onboardingnew.screens

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.textview.MaterialTextView
import com.tortavio.common.WelcomeBanner
import com.evnonex.onboardingnew.R
import com.evnonex.onboardingnew.databinding.FragmentYourTargetBinding
import com.evnonex.onboardingnew.remiders.room.AppDatabase
import com.evnonex.onboardingnew.utils.Constants

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class YourTarget : Fragment(), View.OnClickListener {
    lateinit var navController: NavController
    private var _binding: FragmentYourTargetBinding? = null

    /**
     * Non-null view of the binding; it throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var preferences: SharedPreferences
    private lateinit var nativeAdContainer: TemplateView
    /**
     * Holds the last loaded native ad so it can be destroyed when replaced or when the view goes
     * away; it is null until the first ad loads.
     */
    private var shownNativeAd: NativeAd? = null

    internal lateinit var shimmerFrameLayout: ShimmerFrameLayout
    /**
     * Set by the ad listener when the user clicks the ad; onResume reads it to request a fresh ad
     * and then clears it.
     */
    var smallnativeClicked = false


    /**
     * Initializes the Mobile Ads SDK and, in its completion callback, builds a loader that fills
     * nativeAdContainer. The shimmer stays visible until an ad arrives or loading fails. It is
     * called from onCreateView and onResume, both after the views it touches have been looked up.
     */
    private fun displayNativeAdAtBottom(adRequest: AdRequest) {
        MobileAds.initialize(requireContext()) {
            // The fragment may have been detached while the SDK initialized.
            if (!isAdded) return@initialize
            val adLoader =
                AdLoader.Builder(
                    requireContext(),
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                )
                    .forNativeAd { nativeAd: NativeAd ->
                        // The ad shown before is released before it is replaced.
                        shownNativeAd?.destroy()
                        shownNativeAd = nativeAd
                        // The shimmer is hidden before the template is shown, so the placeholder
                        // and the ad are not visible together.
                        shimmerFrameLayout.stopShimmer()
                        shimmerFrameLayout.visibility = View.GONE

                        val styles =
                            NativeTemplateStyle.Builder()
                                .build()
                        nativeAdContainer.setStyles(styles)
                        nativeAdContainer.visibility = View.VISIBLE
                        nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite)

                        nativeAdContainer.setNativeAd(nativeAd)


                        // Each paid event converts micros to currency units: a valueMicros of
                        // 1,250,000 gives a revenue of 1.25 in adValue.currencyCode.
                        nativeAd.setOnPaidEventListener { adValue ->
                            val adjustAdRevenue =
                                AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)

                            adjustAdRevenue.setRevenue(
                                adValue.valueMicros / 1000000.0,
                                adValue.currencyCode
                            )
                            Adjust.trackAdRevenue(adjustAdRevenue)
                            // Both Constants helpers receive the raw AdValue, and the first also
                            // receives the same ad unit string the loader uses.
                            Constants.Paid_Ad_Impression(adValue, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                            Constants.Daily_Ads_Revenue(adValue)

                        }
                    }
                    .withAdListener(object : AdListener() {
                        // On failure only the shimmer is removed; the container keeps the
                        // visibility the layout gave it, and no retry is made here.
                        override fun onAdFailedToLoad(errorCode: LoadAdError) {
                            shimmerFrameLayout.stopShimmer()
                            shimmerFrameLayout.visibility = View.GONE

                        }
                        override fun onAdClicked() {
                            // The flag is picked up by onResume once the user comes back from the
                            // ad.
                            smallnativeClicked=true
                            super.onAdClicked()
                        }
                    })
                    .withNativeAdOptions(
                        NativeAdOptions.Builder().build()
                    )
                    .build()

            adLoader.loadAd(adRequest)
        }
    }

    /**
     * Navigates only when an id is given, so a null argument does nothing. Any exception from
     * navigate is printed instead of thrown.
     */
    fun NavController.navigateSafe(navDirections: Int?=null) {
        if (navDirections != null) {
            try {
                navigate(navDirections)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentYourTargetBinding.inflate(inflater, container, false)
        val view = binding.root

        // The back button belongs to the host activity, so this fragment reveals it and rebinds
        // its listener each time its view is created.
        activity?.findViewById<ImageView>(R.id.back_btn)?.visibility = View.VISIBLE

        // Skip leaves onboarding entirely: it opens WelcomeBanner, finishes the host activity,
        // then calls AppDatabase.destroyInstance.
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.setOnClickListener {
            startActivity(Intent(activity, WelcomeBanner::class.java))
            activity?.finish()
            AppDatabase.destroyInstance()
        }
        activity?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            findNavController().navigateUp()
        }
        // The ad flag comes from the default shared preferences. A missing key counts as "1", so
        // the ad loads unless the key holds another string.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Both views must be assigned before displayNativeAdAtBottom runs, because its callbacks
        // read them.
        nativeAdContainer = view.findViewById(R.id.nativer_ad_small)
        shimmerFrameLayout = view.findViewById(R.id.shimmer_id)


        if (preferences.getString(
                "Native_on_boarding",
                "1"
            ) == "1"
        ) {
            Log.e("Native_on_boarding", "" + preferences.getString(
                "Native_on_boarding",
                "1"
            ))
            val adRequest = AdRequest.Builder().build()
            displayNativeAdAtBottom(adRequest)
        }
        Log.e("targetclas","targeytclas")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navController is lateinit and is set here. onClick depends on it, so a click handled
        // before this point would throw.
        navController = Navigation.findNavController(view)

        // The font is loaded from assets on every view creation and is applied to the three labels
        // and the button after their entry animations start.
        val typeface = Typeface.createFromAsset(requireContext().assets, "caudex_bold.ttf")
        binding.tvTarget.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.top_to_bottom_animation
            )
        )
        binding.tvWeightTxt.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.left_to_position
            )
        )
        binding.tvTimeText.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.left_to_position
            )
        )
        binding.linearLayoutWeight.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.right_to_postion
            )
        )
        binding.linearLayoutTime.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.right_to_postion
            )
        )
        binding.button2.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.bottom_to_top
            )
        )
        binding.tvTarget.typeface = typeface
        binding.tvWeightTxt.typeface = typeface
        binding.tvTimeText.typeface = typeface
        binding.button2.typeface = typeface

        binding.button2.setOnClickListener(this)


        // Builds 100 labels, "1 kgs" through "100 kgs", which the picker shows in place of its raw
        // numbers. For example, element 4 reads "5 kgs".
        val displayedWeightList = Array(100) {"${it + 1} kgs" }
        binding.numberPicker.displayedValues = displayedWeightList
        binding.numberPicker.maxValue = 99
        if (binding.numberPicker.maxValue > 99) {
            binding.numberPicker.value = 99
        }
        // Builds 20 labels, "1 months" through "20 months", in the same way as the weight labels.
        val displayedTypeList = Array(20) { "${it + 1} months" }
        binding.numberPicker2.displayedValues = displayedTypeList
        binding.numberPicker2.maxValue = 19
        if (binding.numberPicker2.maxValue > 19) {
            binding.numberPicker2.value = 19
        }


        // Every value change restyles the selected entry to the text_size dimension in black. The
        // picker and value arguments are not used.
        binding.numberPicker2.setOnValueChangedListener { picker, oldVal, newVal ->
            picker.setSelectedTextSize(resources.getDimension(R.dimen.text_size))
            picker.selectedTextColor = resources.getColor(R.color.black)
        }
        binding.numberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            picker.setSelectedTextSize(resources.getDimension(R.dimen.text_size))
            picker.selectedTextColor = resources.getColor(R.color.black)
        }


        val adapterActCountBurn = ArrayAdapter(
            requireContext(), androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
            Constants.type
        )

    }

    /**
     * Reloads only when the click flag is set and the preference still reads "1". The flag is
     * cleared in either case, so one click causes at most one reload.
     */
    override fun onResume() {
        // Reload the native ad after the user returns from clicking it
        if (smallnativeClicked) {
            if (preferences.getString(
                    "Native_on_boarding",
                    "1"
                ) == "1"
            ) {
                val adRequest = AdRequest.Builder().build()
                displayNativeAdAtBottom(adRequest)
            }
            smallnativeClicked = false
        }
        super.onResume()
    }

    /**
     * Only button2 is handled here. v is asserted non-null, and the click moves to the next
     * onboarding step through navController.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.button2 -> navController.navigate(R.id.action_yourTarget_to_neckShoulderPain)
        }
    }

    lateinit var autoCompleteTextView: AutoCompleteTextView

    /**
     * Releases the held native ad together with the view, and clears the reference so the next
     * load has nothing to destroy.
     */
    override fun onDestroyView() {
        shownNativeAd?.destroy()
        shownNativeAd = null
        super.onDestroyView()
    }
}
