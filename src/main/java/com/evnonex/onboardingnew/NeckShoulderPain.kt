/*
 * Onboarding screen where the user toggles three choices (neck, shoulder, back) and then moves on
 * to LoadingScreen, with a small native ad at the bottom. onCreateView inflates the binding and
 * shows and wires the host activity's back and skip controls. It then finds the ad container and
 * shimmer placeholder and requests an ad if the "Native_on_boarding" preference is "1". The ad
 * callback swaps the shimmer for the filled template and forwards paid events to Adjust and the
 * Constants helpers. A click on the ad sets a flag that makes onResume load a fresh ad once, and
 * onDestroyView releases whichever ad the callback last stored.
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
import com.evnonex.onboardingnew.databinding.FragmentNeckShoulderPainBinding
import com.evnonex.onboardingnew.screens.LoadingScreen
import com.evnonex.onboardingnew.utils.Animatoo
import com.evnonex.onboardingnew.utils.Constants
import com.rd.PageIndicatorView

private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

class NeckShoulderPain : Fragment() {
    /**
     * Set in onCreateView; the binding getter below throws if it is read while this is null.
     */
    private  var _binding: FragmentNeckShoulderPainBinding? = null
    /**
     * Toggle state for the three choices, read and changed only inside the click listeners in
     * onCreateView.
     */
    private var neck_select = false
    private var shoulder_select = false
    private var back_select = false
    private lateinit var nativeAdContainer: TemplateView
    private var shownNativeAd: NativeAd? = null
    private lateinit var shimmerFrameLayout: ShimmerFrameLayout
    /**
     * Set by onAdClicked and consumed by onResume, so returning from a clicked ad triggers exactly
     * one reload.
     */
    var smallnativeClicked: Boolean = false
    private lateinit var preferences: SharedPreferences


    private val binding get() = _binding!!

    /**
     * Does nothing for a null destination id, and any exception thrown by navigate is printed and
     * ignored instead of crashing.
     */
    fun NavController.navigateSafe(navDirections: Int? = null) {
        if (navDirections != null) {
            try {
                this.navigate(navDirections)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Every call builds a new AdLoader, so each call is a separate ad request; onCreateView and
     * onResume both call it.
     */
    private fun displayNativeAdAtBottom(adrequest: AdRequest) {
        // The ad is only requested once the Mobile Ads SDK has finished initializing
        MobileAds.initialize(requireContext()) {
            // The fragment may have been detached while the SDK initialized.
            if (!isAdded) return@initialize
            val builder = AdLoader.Builder(
                requireContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            )
            // Runs on each successful load: the shimmer is stopped and hidden before the template
            // is styled, shown and bound to the ad.
            builder.forNativeAd { ad ->
                // The ad shown before is released before it is replaced.
                shownNativeAd?.destroy()
                shownNativeAd = ad
                shimmerFrameLayout.stopShimmer()
                shimmerFrameLayout.visibility = View.GONE
                val styles = NativeTemplateStyle.Builder().build()
                nativeAdContainer.setStyles(styles)
                nativeAdContainer.visibility = View.VISIBLE
                nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite)
                nativeAdContainer.setNativeAd(ad)

                ad.setOnPaidEventListener { adValue ->
                    val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                    // The SDK reports micros, so 1,500,000 valueMicros becomes a revenue of 1.5 in
                    // the given currency.
                    adRevenue.setRevenue(adValue.valueMicros.toDouble() / 1000000, adValue.currencyCode)
                    Adjust.trackAdRevenue(adRevenue)
                    Constants.Paid_Ad_Impression(adValue, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                    Constants.Daily_Ads_Revenue(adValue)
                }
            }

            val adOptions = NativeAdOptions.Builder()
                .build()
            builder.withAdListener(object : AdListener() {


                override fun onAdClicked() {
                    smallnativeClicked = true
                    super.onAdClicked()
                }
                // On failure only the shimmer is hidden; the template keeps whatever visibility it
                // already had.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE


                }
            })
            builder.withNativeAdOptions(adOptions)


            // Built only after the ad callback, listener and options are set, since the builder
            // applies them at build time.
            val adLoader = builder.build()
            adLoader.loadAd(adrequest)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment


        _binding = FragmentNeckShoulderPainBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // These views belong to the host activity, so the safe calls skip them silently when they
        // are absent.
        getActivity()?.findViewById<ImageView>(R.id.back_btn)?.visibility = View.VISIBLE
        getActivity()?.findViewById<MaterialTextView>(R.id.text_skip)?.visibility =
            View.VISIBLE
        // Skip leaves onboarding by starting WelcomeBanner and finishing the host activity, so
        // Back cannot return here.
        getActivity()?.findViewById<MaterialTextView>(R.id.text_skip)
            ?.setOnClickListener { v: View? ->
                val intent = Intent(getActivity(), WelcomeBanner::class.java)
                startActivity(intent)
                getActivity()?.finish()
                Animatoo.animateSlideLeft(requireContext())


            }
        // Back pops this fragment's navigation back stack.
        getActivity()?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener { v: View? ->

            findNavController().navigateUp()


        }
        nativeAdContainer = root.findViewById(R.id.nativer_ad_small)
        shimmerFrameLayout = root.findViewById(R.id.ref_ad_shimmer_app)
        preferences =
            PreferenceManager.getDefaultSharedPreferences(getActivity())
        // The default "1" means an ad is requested when the preference key has never been written.
        if (preferences.getString("Native_on_boarding", "1") == "1") {
            Log.e("Native_on_boarding", "" + preferences.getString("Native_on_boarding", "1"))
            val adRequest = AdRequest.Builder().build()
            displayNativeAdAtBottom(adRequest)
        }
        // The listener sets isChecked from the flipped flag, so each tap alternates between
        // checked and unchecked.
        binding.radioButton.setOnClickListener {
            neck_select = !neck_select

            if (neck_select) {
                binding.radioButton.isChecked = true
            } else {
                binding.radioButton.isChecked = false
            }
        }
        binding.radioButton2.setOnClickListener {
            shoulder_select = !shoulder_select

            if (shoulder_select) {
                binding.radioButton2.isChecked = true
            } else {
                binding.radioButton2.isChecked = false
            }
        }
        binding.radioButton3.setOnClickListener {
            back_select = !back_select

            if (back_select) {
                binding.radioButton3.isChecked = true
            } else {
                binding.radioButton3.isChecked = false
            }
        }
        // Next starts LoadingScreen and finishes the host activity; the intent carries no extras,
        // so the three flags are not passed on.
        binding.next.setOnClickListener {

            val intent = Intent(getActivity(), LoadingScreen::class.java)
            startActivity(intent)
            getActivity()?.finish()
            Animatoo.animateSlideLeft(requireContext())
            Animatoo.animateSlideLeft(requireContext())


        }


        return root
    }

    /**
     * The ad is reloaded only when the user clicked it, and only if the preference still allows
     * ads; the flag is then cleared.
     */
    override fun onResume() {
        if (smallnativeClicked) {


            if (preferences.getString("Native_on_boarding", "1") == "1") {
                val adRequest = AdRequest.Builder().build()
                displayNativeAdAtBottom(adRequest)
            }
            smallnativeClicked = false
        }
        super.onResume()
    }


    /**
     * Shows the host's back, skip and page indicator views again after state restore; onCreateView
     * does not touch the page indicator.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        getActivity()?.findViewById<ImageView>(R.id.back_btn)?.visibility = View.VISIBLE
        getActivity()?.findViewById<MaterialTextView>(R.id.text_skip)?.visibility =
            View.VISIBLE
        getActivity()?.findViewById<PageIndicatorView>(R.id.pageIndicatorView)?.visibility =
            View.VISIBLE
    }

    /**
     * Releases the ad before the view goes away and clears the reference so it is not destroyed
     * twice.
     */
    override fun onDestroyView() {
        shownNativeAd?.destroy()
        shownNativeAd = null
        super.onDestroyView()
    }
}
