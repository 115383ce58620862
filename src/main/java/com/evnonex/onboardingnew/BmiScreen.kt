/*
 * Lets the user pick a weight and a height on two number pickers. It computes BMI on every picker
 * change and shows the result on a seek bar and as a colored category label. onCreateView wires
 * the host activity's back and skip controls and may start a native ad load gated by the
 * Native_on_boarding preference. onViewCreated then binds the views, fills the pickers and
 * installs the listeners, so calculateAndSetBmi can only run after that point. The ad listener
 * sets smallnativeClicked on a click, and onResume uses that flag to request one fresh ad on the
 * next resume.
 */
package com.evnonex.onboardingnew

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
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
import com.evnonex.onboardingnew.remiders.room.AppDatabase
import com.evnonex.onboardingnew.utils.Constants
import com.shawnlin.numberpicker.NumberPicker
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import java.util.Locale

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BmiScreen : Fragment() {

    /**
     * Last values reported by the pickers' change listeners: weight as the raw picker index,
     * height as that index divided by 100. Both start at 0.0, which is what the logs at the end of
     * onViewCreated print.
     */
    var height_update: Float = 0.0f
    var weight_update: Float = 0.0f
    lateinit var navController: NavController
    var TAG = "LOLO"
    /**
     * Weight picker, where index i displays "i+1 kg", so the chosen kilograms are value + 1.
     */
    lateinit var weight_val: NumberPicker
    /**
     * Height picker, where index i displays "i+1 cms", so the chosen centimetres are value + 1.
     */
    lateinit var numberPicker3: NumberPicker
    lateinit var numberPicker1: NumberPicker
    lateinit var button: Button
    /**
     * Receives the raw BMI as its progress, and its thumb and tick marks are recolored for each
     * category.
     */
    lateinit var seekbar: IndicatorSeekBar
    lateinit var recipient: String
    lateinit var bmi_text: MaterialTextView
    lateinit var height_text: TextView
    lateinit var weight_text: TextView
    lateinit var age_text: TextView

    private lateinit var preferences: SharedPreferences

    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    private lateinit var nativeAdContainer: TemplateView
    /**
     * Set when the bottom native ad is clicked; onResume reads it to request a replacement ad once
     * and then clears it.
     */
    var smallnativeClicked = false

    /**
     * Navigates only when an id is given, and prints any exception from navigate instead of
     * rethrowing it, such as the IllegalArgumentException for an action not valid from the current
     * destination.
     */
    fun NavController.navigateSafe(navDirections: Int? = null) {
        try {
            if (navDirections != null) {
                this.navigate(navDirections)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads both pickers directly, turns their indices into kilograms and metres, and picks one of
     * five bands. Example: weight index 69 and height index 150 give 70 kg and 1.51 m, so BMI = 70
     * / 2.2801 ≈ 30.7, which lands in the Obese band.
     */
    private fun calculateAndSetBmi() {

        val weight = weight_val.value + 1
        val heightInMeters =
            (numberPicker3.value + 1) / 100f

        val bmi = weight / (heightInMeters * heightInMeters)
        Log.e("Bmi_val", "BMI: $bmi")

        // Progress takes the BMI value itself, so the seek bar's own range from the layout decides
        // where it sits.
        seekbar.setProgress(bmi)

        //set text of BMI
        if (1 <= bmi && bmi <= 18.5) {

            // The upper bound is inclusive, so exactly 18.5 is labeled Under Weight and never
            // reaches the Normal branch. Each band applies one parsed color to the tick marks, the
            // thumb and the label text.
            bmi_text.text = "Under Weight"
            val uColor: Int = Color.parseColor("#87b1d9")
            val tColor_list = ColorStateList.valueOf(uColor)
            seekbar.tickMarksColor(tColor_list)
            seekbar.thumbColor(uColor)
            bmi_text.setTextColor(uColor)

        } else if (18.5 <= bmi && bmi < 25.0) {

            bmi_text.text = "Normal"
            val uColor: Int = Color.parseColor("#3dd365")
            val tColor_list = ColorStateList.valueOf(uColor)
            seekbar.tickMarksColor(tColor_list)
            seekbar.thumbColor(uColor)
            bmi_text.setTextColor(uColor)

        } else if (25.0 <= bmi && bmi < 30.0) {

            bmi_text.text = "Over Weight"
            val uColor: Int = Color.parseColor("#eee133")
            val tColor_list = ColorStateList.valueOf(uColor)
            seekbar.tickMarksColor(tColor_list)
            seekbar.thumbColor(uColor)
            bmi_text.setTextColor(uColor)

        } else if (30.0 <= bmi && bmi < 35.0) {

            bmi_text.text = "Obese"
            val uColor: Int = Color.parseColor("#fd802e")
            val tColor_list = ColorStateList.valueOf(uColor)
            seekbar.tickMarksColor(tColor_list)
            seekbar.thumbColor(uColor)
            bmi_text.setTextColor(uColor)
        } else {

            // Reached by every BMI of 35 and above, and also by any BMI under 1, which the first
            // range excludes; 1 kg at 215 cm gives about 0.22.
            bmi_text.text = "Extremely Obese"
            val uColor: Int = Color.parseColor("#f95353")
            val tColor_list = ColorStateList.valueOf(uColor)
            seekbar.tickMarksColor(tColor_list)
            seekbar.thumbColor(uColor)
            bmi_text.setTextColor(uColor)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_bmi_screen, container, false)

        // Back and skip live in the host activity, so each onboarding fragment reshows and rebinds
        // them when its view is created, and the latest binding is the one that runs.
        activity?.findViewById<ImageView>(R.id.back_btn)?.visibility = View.VISIBLE
        activity?.findViewById<MaterialTextView>(R.id.text_skip)?.setOnClickListener {

            // Skip leaves onboarding: it launches WelcomeBanner, finishes the host activity and
            // closes the shared database instance.
            startActivity(Intent(activity, WelcomeBanner::class.java))
            activity?.finish()
            AppDatabase.destroyInstance()
        }

        activity?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            findNavController().navigateUp()
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(activity)

        shimmerFrameLayout = view.findViewById(R.id.shimmer_id)

        // Ads load unless the stored value is something other than "1"; a missing key counts as
        // enabled.
        if (preferences.getString("Native_on_boarding", "1") == "1") {
            val adRequest = AdRequest.Builder().build()
            displayNativeAdAtBottom(adRequest)
        }

        return view

    }

    override fun onResume() {
        if (smallnativeClicked) {
            // A fresh ad is requested only on the first resume after a click. The flag is then
            // cleared so later resumes skip the reload.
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

        //initializing nav controller

        navController = Navigation.findNavController(view)

        //number picker

        weight_val = view.findViewById(R.id.number_picker2)
        numberPicker3 = view.findViewById(R.id.number_picker3)
        button = view.findViewById(R.id.button_gotit)
        seekbar = view.findViewById(R.id.indicatorSeekBar)
        bmi_text = view.findViewById(R.id.textView2)
        height_text = view.findViewById(R.id.tv_height)
        weight_text = view.findViewById(R.id.tv_weight)

        nativeAdContainer = view.findViewById(R.id.nativer_ad_small)


        //arrays
        val weightArray = Array(150) { i -> "${i + 1} kg" }
        // Entry i is labeled i+1, so weights run 1–150 kg on indices 0–149 and heights 1–215 cm on
        // indices 0–214.
        val heightArray = Array(215) { i -> "${i + 1} cms" }

        //passing the weight array to the number picker
        weight_val.displayedValues = weightArray


        // Clamps a value left over from the layout to the last valid index before the range is
        // narrowed to the array.
        if (weight_val.value > weightArray.size - 1) {
            weight_val.value = weightArray.size - 1
        }

        weight_val.displayedValues = weightArray
        weight_val.maxValue = weightArray.size - 1

        // Index 150 corresponds to the label "151 cms", the starting height.
        numberPicker3.value = 150

        numberPicker3.displayedValues = heightArray
        numberPicker3.maxValue = heightArray.size - 1

        if (numberPicker3.value > heightArray.size - 1) {
            numberPicker3.value = heightArray.size - 1

        }


//font
        val lsAutoFont =
            Typeface.createFromAsset(requireContext().assets, "caudex_bold.ttf")
        height_text.typeface = lsAutoFont
        weight_text.typeface = lsAutoFont

        // calculateAndSetBmi runs only from these two listeners, so the label and seek bar keep
        // their layout state until a picker first changes.
        weight_val.setOnValueChangedListener { picker, oldVal, newVal ->
            weight_update = newVal.toFloat()
            println("weight" + weight_update)
            calculateAndSetBmi()
        }

        numberPicker3.setOnValueChangedListener { picker, oldVal, newVal ->
            Log.d(
                "GORILA",
                java.lang.String.format(Locale.US, "oldVal: %d, newVal: %d", oldVal, newVal)
            )
            // Stores the index divided by 100 as metres; for example, index 150 gives 1.5.
            height_update = newVal / 100.0f
            println("height_update" + height_update)
            calculateAndSetBmi()
        }

        Log.e("height_new", "" + height_update)
        Log.e("weight_new", "" + weight_update)


        //listener to check the values
        seekbar.setOnSeekChangeListener(object : OnSeekChangeListener {
            // Only logs the seek parameters; a null parameter is ignored.
            override fun onSeeking(seekParams: SeekParams?) {

                if (seekParams == null) {
                    return
                }

                Log.d(TAG, "seek" + seekParams.seekBar)
                Log.i(TAG, "gotcha" + seekParams.progress)
                Log.d(TAG, "folot" + seekParams.progressFloat)

            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

        })

        //onclick function of the button
        button.setOnClickListener {

            navController.navigate(R.id.action_bmiScreen_to_yourTarget)

        }


    }


    /**
     * Initializes Mobile Ads and builds the native loader inside its completion callback. A loaded
     * ad replaces the shimmer placeholder in the template view, a failure only hides the shimmer,
     * and a click sets smallnativeClicked. The callback calls requireContext, so the fragment must
     * still be attached when initialization finishes.
     */
    private fun displayNativeAdAtBottom(adRequest: AdRequest) {
        MobileAds.initialize(requireContext()) { status ->
            val builder = AdLoader.Builder(
                requireContext(),
                "ca-app-pub-0000000000000000/0000000000"
            )
                .forNativeAd { ad: NativeAd ->
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE
                    val styles = NativeTemplateStyle.Builder().build()

                    nativeAdContainer.setStyles(styles)
                    nativeAdContainer.visibility = View.VISIBLE
                    nativeAdContainer.setBackgroundResource(R.drawable.shape_roundedwhite)
                    nativeAdContainer.setNativeAd(ad)
                    ad.setOnPaidEventListener(object : com.google.android.gms.ads.OnPaidEventListener {
                        override fun onPaidEvent(adValue: com.google.android.gms.ads.AdValue) {
                            val adRevenue =
                                AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB) // setting the source of ad revenue
                            // valueMicros is in millionths of the currency unit; for example,
                            // 2,500 micros becomes 0.0025.
                            adRevenue.setRevenue(
                                (adValue.valueMicros / 1000000.0),
                                adValue.currencyCode
                            )
                            Adjust.trackAdRevenue(adRevenue) // track revenue to Adjust

                            // The same paid event is also passed to the app's own impression and
                            // daily revenue helpers, tagged with the ad unit id.
                            Constants.Paid_Ad_Impression(
                                adValue,
                                "ca-app-pub-0000000000000000/0000000000"
                            )

                            Constants.Daily_Ads_Revenue(adValue)
                        }
                    })
                }
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    smallnativeClicked = true
                    super.onAdClicked()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
            adLoader.loadAd(adRequest)
        }
    }


}
