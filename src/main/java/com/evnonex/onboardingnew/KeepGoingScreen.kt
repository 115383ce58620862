/*
 * Shows an onboarding step whose next button moves on to the main fragment, while a small native
 * ad loads at the bottom when the "Native_on_boarding" preference is "1", which is also the
 * default when the key is unset. onCreateView wires the host activity's back and skip controls,
 * starts the ad request and binds the next button, and a shimmer placeholder stays up until the ad
 * arrives or fails. Each paid ad event is reported to Adjust and to two Constants helpers. A click
 * on the ad sets a flag that makes onResume request a fresh ad, and onDestroyView releases the
 * current ad and the binding.
 */
package com.evnonex.onboardingnew

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.textview.MaterialTextView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.tortavio.common.WelcomeBanner
import com.evnonex.onboardingnew.databinding.FragmentKeepGoingScreenBinding
import com.evnonex.onboardingnew.remiders.room.AppDatabase
import com.evnonex.onboardingnew.utils.Constants

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class KeepGoingScreen : Fragment() {


    private lateinit var preferences: SharedPreferences

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentKeepGoingScreenBinding? = null

    /**
     * Throws if read outside the view's lifetime, because _binding is null then.
     */
    private val binding get() = _binding!!
    private lateinit var nativeAdContainer: TemplateView
    /**
     * Kept so the ad can be destroyed when it is replaced or when the view goes away.
     */
    private var shownNativeAd: NativeAd? = null

    /**
     * The ad callbacks read this field, so it must be assigned before they run.
     */
    internal lateinit var shimmerFrameLayout: ShimmerFrameLayout

    private fun displayNativeAdAtBottom(adRequest: AdRequest) {
        // The native ad is requested only once the Mobile Ads SDK has finished initializing
        MobileAds.initialize(requireContext()) { initializationStatus: InitializationStatus ->
            // The fragment may have been detached while the SDK initialized.
            if (!isAdded) return@initialize

            // The loader delivers the ad to forNativeAd on success or reports the failure to the
            // listener; either way the shimmer is stopped and hidden.
            val adLoader =
                AdLoader.Builder(requireContext(), "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd { nativeAd: NativeAd ->
                        // The ad shown before is released before it is replaced.
                        shownNativeAd?.destroy()
                        shownNativeAd = nativeAd
                        shimmerFrameLayout.stopShimmer()
                        shimmerFrameLayout.visibility = View.GONE
                        val styles =
                            NativeTemplateStyle.Builder().build()
                        nativeAdContainer.setStyles(styles)
                        nativeAdContainer.visibility = View.VISIBLE
                        nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite)
                        nativeAdContainer.setNativeAd(nativeAd)
                        nativeAd.setOnPaidEventListener { adValue ->
                            var adjustAdRevenue =
                                AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                            // The SDK reports value in micros, so 2500 micros becomes 0.0025 in
                            // the given currency.
                            adjustAdRevenue.setRevenue(
                                adValue.valueMicros / 1000000.0,
                                adValue.currencyCode
                            )
                            Adjust.trackAdRevenue(adjustAdRevenue)
                            Constants.Paid_Ad_Impression(adValue, "ca-app-pub-0000000000000000/0000000000")
                            Constants.Daily_Ads_Revenue(adValue)

                        }
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            // Tells onResume to load a new ad when the user returns from the ad's
                            // click-through.
                            smallnativeClicked = true
                            super.onAdClicked()
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // On failure only the placeholder is hidden; the ad container is left
                            // as it was.
                            shimmerFrameLayout.stopShimmer()
                            shimmerFrameLayout.visibility = View.GONE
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
     * A null id does nothing, and any exception thrown by navigate is printed and swallowed
     * instead of crashing.
     */
    fun NavController.navigateSafe(navDirections: Int? = null) {
        try {
            navDirections?.let { navigate(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentKeepGoingScreenBinding.inflate(inflater, container, false)
        val view = binding.root


        // The same preference store is read again in onResume to decide whether to reload the ad.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)

        // The back button is hidden but still given a listener that steps back in the navigation
        // graph.
        activity?.findViewById<ImageView>(R.id.back_btn)?.visibility = View.INVISIBLE
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.visibility = View.GONE

        activity?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {

            findNavController().navigateUp()

        }


        // Skipping leaves onboarding entirely: it opens WelcomeBanner, finishes the host activity
        // and then destroys the database instance.
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.setOnClickListener {
            startActivity(Intent(activity, WelcomeBanner::class.java))
            activity?.finish()
            AppDatabase.destroyInstance()

        }



        nativeAdContainer = view.findViewById(R.id.nativer_ad_small)
        // Any stored value other than "1" turns the ad off for this screen.
        if (preferences.getString("Native_on_boarding", "1") == "1") {
            Log.e("Native_on_boarding", "" + preferences.getString("Native_on_boarding", "1"))
            val adRequest = AdRequest.Builder().build()
            displayNativeAdAtBottom(adRequest)

        }


        binding.next.setOnClickListener {

            findNavController().navigateSafe(R.id.action_keepGoingScreen_to_mainFragment2)

        }

        shimmerFrameLayout=binding.shimmerId


        return view
    }

    override fun onResume() {
        // The reload happens at most once per click, because the flag is cleared right after.
        if (smallnativeClicked) {
            if (preferences.getString("Native_on_boarding", "1") == "1") {
                val adRequest = AdRequest.Builder().build()
                displayNativeAdAtBottom(adRequest)
            }
            smallnativeClicked = false

        }

        super.onResume()
    }

    var smallnativeClicked = false

    override fun onDestroyView() {
        // Destroying the ad before the binding is dropped releases its resources together with the
        // view.
        shownNativeAd?.destroy()
        shownNativeAd = null
        _binding = null
        super.onDestroyView()
    }
}
