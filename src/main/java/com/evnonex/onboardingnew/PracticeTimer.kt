/*
 * Onboarding screen where the user picks a reminder time (hour, minute, AM/PM) and weekdays, then
 * continues to the next screen. onCreate wires the pickers, weekday toggles and the next button.
 * The toggle listener keeps listOfRepeatDays in step with the checked toggles. The button click
 * writes the picked time into the shared calendar, stores a Reminders row through the Room dao,
 * calls setAReminder once per repeat day and once more, then opens PaywallScreen or WelcomeBanner.
 * A native ad loads at the bottom when the "Native_on_boarding" preference is "1", and onResume
 * loads a new one after the ad was clicked.
 */
package com.evnonex.onboardingnew

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.textview.MaterialTextView
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup
import com.nex3z.togglebuttongroup.button.CircularToggle
import com.tortavio.common.WelcomeBanner
import com.evnonex.onboardingnew.remiders.model.Reminders
import com.evnonex.onboardingnew.remiders.room.AppDatabase
import com.evnonex.onboardingnew.remiders.util.NotifierAlarm
import com.evnonex.onboardingnew.utils.Animatoo
import com.evnonex.onboardingnew.utils.Constants
import com.rd.PageIndicatorView
import com.shawnlin.numberpicker.NumberPicker

import java.util.Calendar
import java.util.Locale

class PracticeTimer : AppCompatActivity() {
    /**
     * Nullable, so the click handler reaches the dao through safe calls and skips both the insert
     * and the read when no database is returned.
     */
    private val appDatabase: AppDatabase? by lazy {
        AppDatabase.geAppdatabase(this)
    }
    lateinit var textView: TextView
    private lateinit var shimmerFrameLayout: ShimmerFrameLayout
    /**
     * Set by the ad listener when the native ad is clicked. onResume reads it to load a new ad
     * once the user comes back, then clears it, so a plain resume does not reload the ad.
     */
    var smallnativeClicked = false

    lateinit var button : Button
    /**
     * One calendar in the device's time zone is shared by the click handler and setAReminder. Each
     * click starts from the value the previous click left, and setAReminder reads whatever state
     * it has at call time.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance()        }
    lateinit var number_pick_hour: NumberPicker
    lateinit var number_pick_min: NumberPicker
    lateinit var number_picker_am:NumberPicker
    /**
     * Holds Calendar weekday constants (SUNDAY = 1 through SATURDAY = 7) for the toggles that are
     * checked, in the order they were checked. Only the toggle group listener changes it.
     * setAReminder reads only whether it is empty, and the click handler iterates it to set
     * DAY_OF_WEEK.
     */
    private val listOfRepeatDays: ArrayList<Int> by lazy { ArrayList<Int>() }
    private lateinit var preferences: SharedPreferences
    private lateinit var nativeAdContainer: TemplateView
    lateinit var tooglegroup: MultiSelectToggleGroup
    lateinit var reminder: TextView
    /**
     * Loading starts only inside the completion callback of MobileAds.initialize, so the loader is
     * built after the SDK reports ready. Both ad callbacks use shimmerFrameLayout and
     * nativeAdContainer, so those lateinit fields must be assigned before any callback runs.
     */
    private fun displayNativeAdAtBottom(adRequest: AdRequest) {
        MobileAds.initialize(this@PracticeTimer) {
            val builder: AdLoader.Builder = AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")

            builder.forNativeAd { unifiedNativeAd ->
                // Show the ad.
                shimmerFrameLayout.stopShimmer()
                shimmerFrameLayout.visibility = View.GONE
                val styles = NativeTemplateStyle.Builder().build()
                nativeAdContainer.setStyles(styles)
                nativeAdContainer.visibility = View.VISIBLE
                nativeAdContainer.setNativeAd(unifiedNativeAd)
                // Paid events are reported per ad. valueMicros is divided by one million to get
                // currency units, so 2,500,000 micros becomes 2.5 in adValue's currency. The same
                // value then goes to Adjust and to the two Constants helpers.
                unifiedNativeAd.setOnPaidEventListener { adValue ->
                    val adrevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
                    adrevenue.setRevenue(
                        (adValue!!.valueMicros.toDouble()) / (1000000.0f),
                        adValue.currencyCode
                    )
                    Adjust.trackAdRevenue(adrevenue)
                    Constants.Paid_Ad_Impression(adValue, "ca-app-pub-0000000000000000/0000000000")
                    Constants.Daily_Ads_Revenue(adValue)
                }
            }


            val adLoader: AdLoader = builder.withAdListener(object : AdListener() {


                // Records the click so that onResume can load a replacement ad after the user
                // returns from the ad.
                override fun onAdClicked() {
                    smallnativeClicked = true
                    super.onAdClicked()
                }


                // On failure only the shimmer placeholder is stopped and hidden. The template view
                // keeps whatever visibility the layout gave it.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    shimmerFrameLayout.stopShimmer()
                    shimmerFrameLayout.visibility = View.GONE
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()

            adLoader.loadAd(adRequest)


        }
    }

    /**
     * Schedules a weekly repeating broadcast to NotifierAlarm (daily when no weekday is picked),
     * starting at the calendar's current time, or one interval later if that time has passed. The
     * request code is the calendar's weekday, so each weekday gets its own PendingIntent and
     * setting a weekday again replaces its alarm.
     * Delivery is inexact, so the system may shift the firing time.
     */
    private fun setAReminder() {



            val alarmIntent = Intent(this, NotifierAlarm::class.java)
        alarmIntent.putExtra("Message", "It's workout time, let's get started!")
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val pendingIntent =
            PendingIntent.getBroadcast(
                this,
                dayOfWeek,
                alarmIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // With no weekday picked, the alarm repeats daily (INTERVAL_DAY). With any weekday picked,
        // it repeats every seven days (7 × INTERVAL_DAY).
        val days = if (listOfRepeatDays.isEmpty()) 1 else 7
        // The clone is pushed forward instead of calendar, so the click handler's loop keeps the
        // picked time for the next weekday it sets.
        val first = calendar.clone() as Calendar
        // Example: calendar says 07:00 on today's weekday and it is now 09:00. With days = 7, the
        // first firing moves to 07:00 on the same weekday next week. With days = 1, it moves to
        // 07:00 tomorrow.
        if (first.timeInMillis < System.currentTimeMillis()) first.add(Calendar.DAY_OF_YEAR, days)
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            first.timeInMillis,
            AlarmManager.INTERVAL_DAY * days,
            pendingIntent
        )

        // Logs calendar's time, not first's, so the logged value may lie before the actual first
        // firing.
        Log.e("numberpick_millies", "" + calendar.timeInMillis)
    }

    /**
     * On API 30 and later, uses the window insets controller and lets content draw behind the
     * transparent status bar. Older versions use the deprecated system UI flags instead.
     */
    fun hidesystemBars(activity: Activity){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT)
            activity.getWindow().setDecorFitsSystemWindows(false)

            // A null controller skips hiding, but the window still draws edge to edge from the
            // line above.
            val controller: WindowInsetsController? = activity.getWindow().getInsetsController()
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // A swipe shows the bars temporarily, and the system hides them again by itself.
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            val decorView = activity.getWindow().getDecorView()
            decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
            }
            // The listener only reacts to later changes, so the flags are also set once now.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }}
    /**
     * Order matters here. preferences and nativeAdContainer are assigned before the ad check that
     * may start loading. The toggle listener is attached before every toggle is checked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_practice_week_screen)

        button = findViewById(R.id.button_NEXT)
        tooglegroup = findViewById(R.id.group_weekdays)
        number_pick_hour = findViewById(R.id.number_picker_hour)
        number_pick_min = findViewById(R.id.number_picker_min)
        textView = findViewById(R.id.tv_qestion)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        nativeAdContainer = findViewById(R.id.nativer_ad_small)

        // A missing preference counts as "1", so the ad loads unless the preference holds another
        // value.
        if (preferences.getString("Native_on_boarding", "1") == "1") {
            displayNativeAdAtBottom(AdRequest.Builder().build())
        }

        hidesystemBars(this)
        // Marks the first run as finished in the "PREFERENCE" file, which is separate from the
        // default preferences read above.
        this.getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
            .putBoolean("isFirstRun", false).apply()
        shimmerFrameLayout = findViewById(R.id.ref_ad_shimmer_app)

        findViewById<ImageView>(R.id.back_btn).visibility = View.INVISIBLE
        findViewById<PageIndicatorView>(R.id.pageIndicatorView).visibility = View.INVISIBLE
        // Skip goes straight to WelcomeBanner, without storing a reminder or scheduling any alarm.
        findViewById<MaterialTextView>(R.id.text_skip).setOnClickListener {
            val intent = Intent(this, WelcomeBanner::class.java)
            startActivity(
                intent
            )
            finish()
            Animatoo.animateSlideLeft(this)

        }
        number_picker_am = findViewById(R.id.number_picker_minam)
        // Resource ids of the seven weekday toggles. Their order does not matter: the list is only
        // used to check each toggle at start and to test which ones are checked.
        val listOfDays = listOf<Int>(
            R.id.mon2, R.id.sun1, R.id.tue1,  R.id.wed1, R.id.thu1, R.id.fri1,R.id.sat1
        )
        reminder = findViewById(R.id.reminder)

        button.apply {
            setOnClickListener {
                Log.e("numberpick_timestamp", "" + number_picker_am.value)

                // The hour picker's values 0 to 11 show the labels "1" to "12", so adding 1 gives
                // the shown number. The % 12 then maps 12 to 0, because Calendar.HOUR runs from 0
                // to 11. Example: value 11 shows "12", hour becomes 12, and HOUR is set to 0. With
                // PM that gives 12 noon.
                val hour = number_pick_hour.value + 1
                Log.e("numpick_hr", "" + hour)

                Log.e("numpick_min", "" + number_pick_min.value)
                val minute = number_pick_min.value
                // Only picker value 1 means AM. Any other value gives PM.
                val amPm = if (number_picker_am.value == 1) Calendar.AM else Calendar.PM

                // The date part of calendar is kept, and only the hour, minute and AM/PM are
                // replaced. Seconds and milliseconds stay as they were until the seconds are
                // zeroed below.
                val timet = calendar.time
                val calendar1 = Calendar.getInstance()
                calendar1.time = timet
                calendar1.set(Calendar.HOUR, hour % 12)
                // Calendar is lenient, so a minute of 60 from the minute picker rolls over: 7:60
                // becomes 8:00.
                calendar1.set(Calendar.MINUTE, minute)
                calendar1.set(Calendar.AM_PM, amPm)
                calendar.time = calendar1.time
                Log.e("time", "" + calendar.time)
                Log.d("timePicker", "onClick: $listOfRepeatDays")
                val db = appDatabase?.roomDao
                // The stored row receives the time before the seconds are zeroed, so its
                // remindDate can carry seconds that the alarms do not.
                val reminders = Reminders().also {
                    it.id = 0
                    it.repeatDaysList = listOfRepeatDays
                    it.remindDate = calendar.time
                }

                db?.insert(reminders)
                db?.getAll()
                calendar.set(Calendar.SECOND, 0)

                // Each checked toggle triggers one pass over the whole listOfRepeatDays, so with k
                // toggles checked every day is scheduled k times. The request code is the weekday,
                // so repeats replace the same alarm. Example: with Mon and Wed checked, there are
                // two passes, each setting DAY_OF_WEEK to 2 and then to 4. That makes four calls
                // but leaves only two PendingIntents, with codes 2 and 4.
                for(it in listOfDays) {
                    if (this@PracticeTimer.findViewById<CircularToggle>(it).isChecked) {
                        for (day in listOfRepeatDays) {
                            // Setting DAY_OF_WEEK moves the date within the current week, which
                            // can land in the past. setAReminder then pushes such a time one
                            // interval forward.
                            calendar.set(Calendar.DAY_OF_WEEK, day)
                            Log.d("timePicker", "onClick: ${calendar.time}")
                            setAReminder()
                        }
                    }
                }
                // This extra call uses calendar's current weekday. After the loop, that is the
                // last day in listOfRepeatDays, so its alarm is replaced again. With no weekday
                // picked, the date is unchanged, and this call sets the daily alarm under that
                // weekday's request code.
                setAReminder()

                Toast.makeText(this@PracticeTimer, "timer is set", Toast.LENGTH_SHORT).show()


                // A missing or false "dialog_flag_custom" leads to PaywallScreen, and true leads
                // to WelcomeBanner. Both paths finish this screen, so Back does not return to it.
                if (!preferences.getBoolean("dialog_flag_custom", false)) {
                    val intent = Intent(this@PracticeTimer, PaywallScreen::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this@PracticeTimer, WelcomeBanner::class.java)
                    startActivity(intent)
                    finish()
                }
                Animatoo.animateSlideLeft(this@PracticeTimer)
            }
        }

        // Twelve labels, "1" to "12". maxValue 11 gives picker values 0 to 11, one value per
        // label, which is why the click handler adds 1.
        val values = Array(12) { index ->
            index.plus(1).toString()
        }
        // The value is clamped before the labels and maxValue are set, so the selected value stays
        // within the twelve labels.
        if (number_pick_hour.value > 11) number_pick_hour.value = 11
        number_pick_hour.displayedValues = values
        number_pick_hour.maxValue = 11

        // Each toggle switches its background between the selected and plain drawables, and adds
        // or removes its Calendar weekday constant. That constant is what the click handler later
        // writes into DAY_OF_WEEK.
        tooglegroup.setOnCheckedChangeListener { group, checkedId, isChecked ->
            when(checkedId) {
                R.id.sun1 -> {
                    // Respond to button selection
                    if (isChecked) {
                        group.findViewById<CircularToggle>(R.id.sun1)
                            .setBackgroundResource(R.drawable.circular_back_selected)

                        listOfRepeatDays.add(Calendar.SUNDAY)
                    } else {
                        group.findViewById<CircularToggle>(R.id.sun1)
                            .setBackgroundResource(R.drawable.circular_back)


                        listOfRepeatDays.remove(Calendar.SUNDAY)
                    }
                }
                R.id.mon2 -> {
                    if (isChecked) {
                        listOfRepeatDays.add(Calendar.MONDAY)
                        group.findViewById<CircularToggle>(R.id.mon2)
                            .setBackgroundResource(R.drawable.circular_back_selected)


                    } else {
                        listOfRepeatDays.remove(Calendar.MONDAY)
                        group.findViewById<CircularToggle>(R.id.mon2)
                            .setBackgroundResource(R.drawable.circular_back)


                    }
                }
                R.id.tue1 -> {
                    if (isChecked) {
                        listOfRepeatDays.add(Calendar.TUESDAY)
                        group.findViewById<CircularToggle>(R.id.tue1)
                            .setBackgroundResource(R.drawable.circular_back_selected)

                    } else {
                        listOfRepeatDays.remove(Calendar.TUESDAY)
                        group.findViewById<CircularToggle>(R.id.tue1)
                            .setBackgroundResource(R.drawable.circular_back)

                    }
                }
                R.id.wed1 -> {
                    if (isChecked) {
                        listOfRepeatDays.add(Calendar.WEDNESDAY)
                        group.findViewById<CircularToggle>(R.id.wed1)
                            .setBackgroundResource(R.drawable.circular_back_selected)

                    } else {
                        listOfRepeatDays.remove(Calendar.WEDNESDAY)
                        group.findViewById<CircularToggle>(R.id.wed1)
                            .setBackgroundResource(R.drawable.circular_back)

                    }
                }
                R.id.thu1 -> {
                    if (isChecked) {
                        listOfRepeatDays.add(Calendar.THURSDAY)
                        group.findViewById<CircularToggle>(R.id.thu1)
                            .setBackgroundResource(R.drawable.circular_back_selected)

                    } else {
                        listOfRepeatDays.remove(Calendar.THURSDAY)
                        group.findViewById<CircularToggle>(R.id.thu1)
                            .setBackgroundResource(R.drawable.circular_back)

                    }
                }
                R.id.fri1 -> {
                    if (isChecked) {
                        listOfRepeatDays.add(Calendar.FRIDAY)
                        group.findViewById<CircularToggle>(R.id.fri1)
                            .setBackgroundResource(R.drawable.circular_back_selected)

                    } else {
                        listOfRepeatDays.remove(Calendar.FRIDAY)
                        group.findViewById<CircularToggle>(R.id.fri1)
                            .setBackgroundResource(R.drawable.circular_back)

                    }
                }
                R.id.sat1 -> {
                    if (isChecked) {
                        listOfRepeatDays.add(Calendar.SATURDAY)
                        group.findViewById<CircularToggle>(R.id.sat1)
                            .setBackgroundResource(R.drawable.circular_back_selected)

                    } else {
                        listOfRepeatDays.remove(Calendar.SATURDAY)
                        group.findViewById<CircularToggle>(R.id.sat1)
                            .setBackgroundResource(R.drawable.circular_back)

                    }
                }
            }
        }
        // All seven toggles start checked. This runs after the listener above is attached.
        listOfDays.forEach {
            findViewById<CircularToggle>(it).isChecked = true
        }

        // Labels for the AM/PM picker. The click handler treats only value 1 as AM.
        val valuesam = Array(2) { index ->
            if (index == 0) "AM"
            else
                "PM"
        }



        number_picker_am.maxValue = 2
        if (number_picker_am.value > 2) number_picker_am.value = 2



        number_picker_am.displayedValues = valuesam





        // Logs the old and new values, then applies the selected text size and black color. The
        // listeners below do the same for the other pickers.
        number_pick_hour.setOnValueChangedListener { picker, oldVal, newVal ->
            val oldValueStr = "oldVal: %d, newVal: %d"
            val out = String.format(Locale.US, oldValueStr, oldVal, newVal)
            Log.d("GORILA", out)
            picker.setSelectedTextSize(resources.getDimension(R.dimen.text_size))
            picker.setSelectedTextColor(resources.getColor(R.color.black))
        }
        number_pick_hour.setOnValueChangedListener { picker, oldVal, newVal ->
            val oldValueStr = "oldVal: %d, newVal: %d"
            val out = String.format(Locale.US, oldValueStr, oldVal, newVal)
            Log.d("GORILA", out)
            picker.setSelectedTextSize(resources.getDimension(R.dimen.text_size))
            picker.setSelectedTextColor(resources.getColor(R.color.black))
        }
        number_picker_am.setOnValueChangedListener { picker, oldVal, newVal ->
            val oldValueStr = "oldVal: %d, newVal: %d"
            val out = String.format(Locale.US, oldValueStr, oldVal, newVal)
            Log.d("GORILA", out)
            picker.setSelectedTextSize(resources.getDimension(R.dimen.text_size))
            picker.setSelectedTextColor(resources.getColor(R.color.black))
        }
        number_pick_min.setOnValueChangedListener { picker, oldVal, newVal ->
            val oldValueStr = "oldVal: %d, newVal: %d"
            val out = String.format(Locale.US, oldValueStr, oldVal, newVal)
            Log.d("GORILA", out)
            picker.setSelectedTextSize(resources.getDimension(R.dimen.text_size))
            picker.setSelectedTextColor(resources.getColor(R.color.black))
        }
        // Sixty-one labels, "0" to "60". The click handler uses the minute picker's value directly
        // as Calendar.MINUTE.
        val valuesmin = Array(61) { index ->
            "$index"
        }
        // The value is clamped before the labels are applied.
        if (number_pick_min.value > 61) number_pick_min.value = 61
        number_pick_min.displayedValues = valuesmin

    }

    /**
     * The ad reloads only after a click, and the flag is cleared so the next resume does not
     * reload it again. The system bars are hidden again each time the activity comes back to the
     * front.
     */
    override fun onResume() {
        if (smallnativeClicked) {
            if (preferences.getString("Native_on_boarding", "1") == "1") {
                displayNativeAdAtBottom(AdRequest.Builder().build())
            }
            smallnativeClicked = false
        }
        hidesystemBars(this)
        super.onResume()
    }
}
