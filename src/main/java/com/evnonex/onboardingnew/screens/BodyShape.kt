/*
 * Onboarding screen where the user picks a body shape from a horizontal carousel of four images,
 * kept in step with a discrete slider. The slider moves the carousel after a short debounce, and
 * the carousel sets the slider when its centered position changes. When the "Native_on_boarding"
 * preference is "1", a native ad is loaded under a shimmer placeholder, and a click on that ad
 * makes onResume load a new one. The host activity's back and skip views are wired here as well.
 * The submit button moves on to the BMI screen.
 */
package com.evnonex.onboardingnew.screens

import alirezat775.lib.carouselview.Carousel
import alirezat775.lib.carouselview.CarouselListener
import alirezat775.lib.carouselview.CarouselView
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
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
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.tortavio.common.WelcomeBanner
import com.evnonex.onboardingnew.R
import com.evnonex.onboardingnew.adapters.DesiredAdapters
import com.evnonex.onboardingnew.remiders.room.AppDatabase
import com.evnonex.onboardingnew.utils.Constants
import com.evnonex.onboardingnew.utils.DesiredShapeItems
import hearsilent.discreteslider.DiscreteSlider

class BodyShape : Fragment() {

    /**
     * Set only by the ad's click callback; onResume reads it to request one new ad and then clears
     * it.
     */
    var smallnativeClicked = false
    internal lateinit var shimmerFrameLayout: ShimmerFrameLayout
    lateinit var submit_btn: MaterialButton
    lateinit var rh: RecyclerView
    internal lateinit var slider: DiscreteSlider
    private lateinit var carousel_view: CarouselView

    /**
     * Last position reported by the carousel's onPositionChange.
     */
    var position1: Int = 0
    private lateinit var preferences: SharedPreferences

    private lateinit var nativeAdContainer: TemplateView

    /**
     * Initializes MobileAds first and builds the loader only inside the init callback, so a load
     * never starts before the SDK is ready. Success swaps the shimmer for the filled template;
     * failure only hides the shimmer.
     */
    private fun displayNativeAdAtBottom(adRequest: AdRequest) {
        val id = "ca-app-pub-0000000000000000/0000000000"

        MobileAds.initialize(requireContext()) { status ->
            // The fragment may have been detached while the SDK initialized.
            if (!isAdded) return@initialize

            val adLoader: AdLoader =
                AdLoader
                    .Builder(requireContext(), id)
                    .forNativeAd { nativeAd ->
                        shimmerFrameLayout.stopShimmer()
                        // The placeholder is removed once real ad content arrives, so the two are
                        // never shown together.
                        shimmerFrameLayout.visibility = View.GONE
                        val styles =
                            NativeTemplateStyle.Builder().build()

                        nativeAdContainer.setStyles(styles)
                        nativeAdContainer.visibility = View.VISIBLE
                        nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite)
                        nativeAdContainer.setNativeAd(nativeAd)

                        nativeAd.setOnPaidEventListener { adValue ->
                            val adjustAdRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                            // The ad value comes in micros and is divided by one million for
                            // Adjust, so 25000 micros becomes 0.025 in the given currency.
                            adjustAdRevenue.setRevenue(
                                adValue.valueMicros.toDouble() / 1000000,
                                adValue.currencyCode
                            )
                            Adjust.trackAdRevenue(adjustAdRevenue)
                            Constants.Paid_Ad_Impression(adValue, id)
                            Constants.Daily_Ads_Revenue(adValue)

                        }
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            smallnativeClicked = true
                            super.onAdClicked()
                        }

                        // The template's visibility is not changed here; only the loading
                        // placeholder is hidden.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            shimmerFrameLayout.stopShimmer()
                            shimmerFrameLayout.visibility = View.GONE
                        }
                    })
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .build()
                    )
                    .build()
            adLoader.loadAd(adRequest)

        }


    }

    /**
     * Swallows any exception from navigate, such as the IllegalArgumentException thrown when the
     * action is unknown from the current destination. A null id does nothing.
     */
    fun NavController.navigateSafe(navDirections: Int? = null) {
        try {
            navDirections?.let {
                navigate(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view: View = inflater.inflate(R.layout.fragment_body_shape, container, false)

        // These views belong to the host activity, and the safe calls do nothing if the activity
        // or a view is absent.
        activity?.findViewById<ImageView>(R.id.back_btn)?.visibility = View.VISIBLE
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.visibility =
            View.VISIBLE
        // Skip leaves onboarding entirely: it opens WelcomeBanner, finishes the host activity and
        // then calls AppDatabase.destroyInstance.
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.setOnClickListener {
            startActivity(Intent(activity, WelcomeBanner::class.java))
            activity?.finish()
            AppDatabase.destroyInstance()
        }

        activity?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener { findNavController().navigateUp() }

        // Must be assigned here because onResume reads preferences, and onCreateView runs before
        // onResume.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        shimmerFrameLayout = view.findViewById(R.id.ref_ad_shimmer_app)
        nativeAdContainer = view.findViewById(R.id.nativer_ad_small)

        carousel_view = view.findViewById(R.id.carousel_view)
        slider = view.findViewById(R.id.discrete)
        submit_btn = view.findViewById(R.id.wantit)


        // A missing key falls back to "1", so the ad is requested unless the stored value is
        // something else.
        if (preferences.getString(
                "Native_on_boarding",
                "1"
            ) == "1"
        ) {
            Log.e(
                "Native_on_boarding",
                "" + preferences.getString("Native_on_boarding", "1")
            )
            val ad_request: AdRequest = AdRequest.Builder().build()
            displayNativeAdAtBottom(ad_request)
        }

        // List order fixes the carousel positions 0 to 3, and the same numbers are used as slider
        // values.
        val items: ArrayList<DesiredShapeItems> = ArrayList()
        items.add(DesiredShapeItems(R.drawable.idealg3))
        items.add(DesiredShapeItems(R.drawable.thin))
        items.add(DesiredShapeItems(R.drawable.medium))
        items.add(DesiredShapeItems(R.drawable.ideal_girl))

        // The adapter also receives the slider.
        val adapter = DesiredAdapters(items, slider)

        val carousel = Carousel(
            activity as AppCompatActivity
            , carousel_view, adapter
        )
        carousel.setOrientation(RecyclerView.HORIZONTAL, false)
        carousel.scaleView(true)

        carousel.addCarouselListener(object : CarouselListener {
            override fun onScroll(dx: Int, dy: Int) {
                // Computed only for logging; with four items this logs 3.
                var maxProgress = adapter.itemCount - 1
                Log.e("maxprogress", maxProgress.toString())
            }


            // Carousel to slider direction: settling on position 2 marks item 2 as the middle item
            // and sets the slider to 2.
            override fun onPositionChange(position: Int) {
                Log.e("currentPosition", "currentPosition : $position")
                adapter.updateMiddleItemPosition(position)
                slider.setProgress(position)
                position1 = position
            }

        })

        val handler = Handler(Looper.getMainLooper())

        slider.setOnValueChangedListener(object :
            DiscreteSlider.OnValueChangedListener() {

            override fun onValueChanged(progress: Int, fromUser: Boolean) {
                super.onValueChanged(progress, fromUser)

                // Debounce: each change cancels whatever is pending on this handler and schedules
                // a new move 100 ms later. A quick drag through 0, 1 and 3 therefore moves the
                // carousel only once, to 3.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    adapter.updateMiddleItemPosition(progress)
                    carousel.setCurrentPosition(progress)
                },100)

                Log.e("DiscreteSlider", "Progress: $progress, fromUser: $fromUser")

            }

            // The range form of the callback is only logged and does not move the carousel.
            override fun onValueChanged(minProgress: Int, maxProgress: Int, fromUser: Boolean) {
                super.onValueChanged(minProgress, maxProgress, fromUser)
                Log.e(
                    "DiscreteSlider",
                    "MinProgress: $minProgress, MaxProgress: $maxProgress, fromUser: $fromUser"
                )
            }


        })

        submit_btn.setOnClickListener {
            // Goes through navigateSafe, so an exception from a repeated or invalid navigation is
            // printed rather than thrown.
            it.findNavController().navigateSafe(R.id.action_bodyShape2_to_bmiScreen)

        }

        return view
    }

    /**
     * After the ad was clicked, returning to this fragment requests a new ad once, still gated by
     * the same preference value.
     */
    override fun onResume() {
        if (smallnativeClicked) {
            if (preferences.getString(
                    "Native_on_boarding",
                    "1"
                ) == "1"
            ) {
                val ad_request: AdRequest = AdRequest.Builder().build()
                displayNativeAdAtBottom(ad_request)
            }
            smallnativeClicked = false
        }
        super.onResume()
    }


}
