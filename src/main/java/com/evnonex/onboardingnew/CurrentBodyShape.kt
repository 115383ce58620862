/*
 * Shows five body-shape images in a scaling horizontal carousel that is kept in step with a
 * discrete slider, with a native ad below them. A carousel move updates the adapter's middle item,
 * the slider and position1 together. A slider move is debounced through a main-thread handler
 * before it moves the carousel. Ad loading uses the same preference gate and click-then-resume
 * reload as the BMI screen, and the current ad is held in shownNativeAd so it can be destroyed
 * when replaced or when the view goes away. Submitting navigates on and reshows the skip text that
 * this screen hides.
 */
package com.evnonex.onboardingnew

import alirezat775.lib.carouselview.Carousel
import alirezat775.lib.carouselview.CarouselListener
import alirezat775.lib.carouselview.CarouselView
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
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
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.tortavio.common.WelcomeBanner
import com.evnonex.onboardingnew.adapters.SampleAdapters
import com.evnonex.onboardingnew.remiders.room.AppDatabase
import com.evnonex.onboardingnew.utils.Constants
import com.evnonex.onboardingnew.utils.ShapeItems
import hearsilent.discreteslider.DiscreteSlider

class CurrentBodyShape : Fragment() {

    private lateinit var carousel_view: CarouselView
    private lateinit var slider : DiscreteSlider
    /**
     * Last position reported by the carousel listener, used as an index into the image list.
     */
    var position1 = 0
    lateinit var submit_btn : MaterialButton

    var smallnativeClicked = false
    private lateinit var nativeAdContainer: TemplateView
    /**
     * The ad currently displayed, kept so it can be destroyed before a replacement is shown and in
     * onDestroyView.
     */
    private var shownNativeAd: NativeAd? = null
    private lateinit var shimmerFrameLayout: ShimmerFrameLayout
    lateinit var rh : RecyclerView
    private lateinit var preferences: SharedPreferences

    /**
     * Does nothing for a null id, and prints any navigation failure rather than rethrowing it, so
     * a tap that arrives after the destination has already changed does not crash.
     */
    fun NavController.navigateSafe(@IdRes navDirections: Int? = null) {
        try {
            navDirections?.let { navigate(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_current_body_shape, container, false)

        activity?.findViewById<ImageView>(R.id.back_btn)?.visibility = View.VISIBLE
        // Skip is hidden while this screen is showing and is made visible again only by the submit
        // button.
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.visibility = View.GONE

        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.setOnClickListener {
            startActivity(Intent(activity, WelcomeBanner::class.java))
            activity?.finish()
            AppDatabase.destroyInstance()
        }

        activity?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            findNavController().navigateUp()
        }

        carousel_view = view.findViewById(R.id.carousel_view)
        slider = view.findViewById<DiscreteSlider>(R.id.discrete)
        submit_btn = view.findViewById(R.id.wantit)
        nativeAdContainer = view.findViewById(R.id.nativer_ad_small)
        shimmerFrameLayout = view.findViewById(R.id.ref_ad_shimmer_app)

        preferences =
            PreferenceManager.getDefaultSharedPreferences(activity)

        // Same gate as onResume: ads load unless the stored value differs from "1", and a missing
        // key counts as enabled.
        if (preferences.getString("Native_on_boarding", "1") == "1") {

            Log.e("Native_on_boarding", "" + preferences.getString("Native_on_boarding", "1"))

            val adrequest = AdRequest.Builder().build()
            displayNativeAdAtBottom(adrequest)

        }

        // Add images to the list
        val images: ArrayList<ShapeItems> = ArrayList()


        // List order matters: a list index equals both the slider value and the carousel position,
        // so index 0 is the first drawable and 4 the last.
        images.add(ShapeItems(R.drawable.fat))
        images.add(ShapeItems(R.drawable.medium_fat))
        images.add(ShapeItems(R.drawable.little_fat))
        images.add(ShapeItems(R.drawable.slight_fat))
        images.add(ShapeItems(R.drawable.idealg5))


        // The adapter and the slider are shared by both listeners below, which keep them on the
        // same index.
        val adapters = SampleAdapters(images,slider)
        val carousel = Carousel((activity as AppCompatActivity), carousel_view,adapters)
        carousel.setOrientation(RecyclerView.HORIZONTAL,false)
        carousel.scaleView(true)
        carousel.addCarouselListener(object : CarouselListener {
            // Updates the adapter highlight, moves the slider and records the position together,
            // so all three agree on the current item.
            override fun onPositionChange(currentPosition: Int) {
                Log.e("currentPosition" ,"currentPosition : "+currentPosition)
                adapters.updateMiddleItemPosition(currentPosition)
                slider.setProgress(currentPosition)
                position1 = currentPosition
            }

            override fun onScroll(dX: Int, dY: Int) {
            }

        })

        // The handler uses the main looper, so the delayed carousel update runs on the UI thread.
        val mainLooper = Looper.getMainLooper()
        val handler = Handler(mainLooper)
        slider.setOnValueChangedListener(object : DiscreteSlider.OnValueChangedListener() {
            override fun onValueChanged(value: Int, fromUser: Boolean) {
                super.onValueChanged(value, fromUser)
                // Handle the slider progress change
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    adapters.updateMiddleItemPosition(value)
                    // this is for item selecting in slider
                    carousel.setCurrentPosition(value)
                }, 100)
                Log.e("DiscreteSlider", "Progress: $value, fromUser: $fromUser")
            }

            // The range variant of the callback only logs.
            override fun onValueChanged(minValue: Int, maxValue: Int, fromUser: Boolean) {
                super.onValueChanged(minValue, maxValue, fromUser)
                // Handle range slider values if needed
                Log.e(
                    "DiscreteSlider",
                    "MinProgress: $minValue, MaxProgress: $maxValue, fromUser: $fromUser"
                )
            }
        })

        submit_btn.setOnClickListener {

            // navigateSafe is this fragment's NavController extension, reached through the
            // controller found from the clicked view.
            it.findNavController().navigateSafe(R.id.action_currentBodyShape_to_bodyShape2)
            // Restores the skip text that onCreateView hid, as the user leaves this screen.
            activity?.findViewById<MaterialTextView>(R.id.text_skip)?.visibility = View.VISIBLE
        }

        return view
    }

    override fun onResume() {
        // After an ad click, the next resume requests one replacement ad, then clears the flag so
        // later resumes don't reload.
        if (smallnativeClicked) {
            if (preferences.getString("Native_on_boarding", "1") == "1") {

                Log.e("Native_on_boarding", "" + preferences.getString("Native_on_boarding", "1"))

                val adrequest = AdRequest.Builder().build()
                displayNativeAdAtBottom(adrequest)

            }
            smallnativeClicked = false
        }
        super.onResume()
    }


    /**
     * A loaded ad swaps out the previous one and the shimmer, a failure only removes the shimmer,
     * and a click arms the reload in onResume.
     */
    @SuppressLint("MissingPermission")
    private fun displayNativeAdAtBottom(adrequest: AdRequest) {

        // The loader is built only after MobileAds initialization completes, and not at all if
        // the fragment has detached by then.
        MobileAds.initialize(requireContext()) {
            if (!isAdded) return@initialize
            val adLoader: AdLoader = AdLoader.Builder(
                requireContext(),
                "ca-app-pub-0000000000000000/0000000000"
            )
                .forNativeAd { unifiedNativeAd -> // Show the ad.
                    // The ad shown before is released before it is replaced.
                    shownNativeAd?.destroy()
                    shownNativeAd = unifiedNativeAd
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE

                    val styles =
                        NativeTemplateStyle.Builder().build()
                    nativeAdContainer.setStyles(styles)
                    nativeAdContainer.visibility = View.VISIBLE
                    nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite)
                    nativeAdContainer.setNativeAd(unifiedNativeAd)

                    // valueMicros is in millionths of the currency unit, so 2,500 micros is
                    // reported to Adjust as 0.0025.
                    unifiedNativeAd.setOnPaidEventListener(OnPaidEventListener { adValue: AdValue ->

                        val adiRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                        adiRevenue.setRevenue(
                            adValue.valueMicros / 1000000.0,
                            adValue.currencyCode
                        )
                        Adjust.trackAdRevenue(adiRevenue)

                        // The same event also goes to the app's impression and daily revenue
                        // helpers, tagged with the ad unit id.
                        Constants.Paid_Ad_Impression(adValue,"ca-app-pub-0000000000000000/0000000000")
                        Constants.Daily_Ads_Revenue(adValue)


                    })


                }
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        smallnativeClicked = true
                        super.onAdClicked()
                    }

                    // The template view keeps whatever visibility it had; only the placeholder is
                    // removed.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        shimmerFrameLayout.stopShimmer()
                        shimmerFrameLayout.visibility = View.GONE
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder() // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build()
                ).build()
            adLoader.loadAd(adrequest)
        }
    }

    /**
     * Releases the shown ad along with the view and clears the reference, so a later ad load does
     * not destroy the same ad a second time.
     */
    override fun onDestroyView() {
        shownNativeAd?.destroy()
        shownNativeAd = null
        super.onDestroyView()
    }
}
