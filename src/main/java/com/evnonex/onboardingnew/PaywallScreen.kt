/*
 * Shows a paywall whose whole content view comes from a Subscription object, which picks one of
 * its two views by Subscription.showSecondLayOnboardg. A toolbar click and a resume with the
 * "purchaseonResume" preference set both lead to the same exit: start WelcomeBanner, finish this
 * activity, then call AppDatabase.destroyInstance(). onCreate must run first because it creates
 * subsObj and the lateinit preferences that onResume reads. System bars are hidden in both
 * callbacks.
 */
package com.evnonex.onboardingnew

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import com.tortavio.common.WelcomeBanner
import com.evnonex.onboardingnew.remiders.room.AppDatabase
import com.evnonex.subscription.Subscription.Subscription

class PaywallScreen : AppCompatActivity() {
    /**
     * Created in onCreate with this activity; it is null before that, which the checks in onResume
     * guard against.
     */
    private var subsObj: Subscription? = null
    private lateinit var mSharedPreferences: SharedPreferences

    /* this function hides systembars*/
    fun hidesystemBars(activity: Activity) {
        // Uses the same bar-hiding steps as the onboarding activity: the insets controller on API
        // 30 and above, and sticky immersive flags kept in place by a listener below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.statusBarColor = Color.TRANSPARENT
            activity.window.setDecorFitsSystemWindows(false)
            activity.window.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

        }
        else{
            var decorView = activity.window.decorView
            decorView.setOnSystemUiVisibilityChangeListener { i ->
                // system bars became visible again
                if (i and SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                    decorView.systemUiVisibility =
                        (SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or SYSTEM_UI_FLAG_FULLSCREEN)
                }
            }
            // The listener only reacts to later changes, so the flags are also set once now.
            decorView.systemUiVisibility =
                (SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
    /**
     * Navigates to the given destination id only when it is non-null. Any exception from navigate
     * is printed and swallowed, so a failed navigation leaves the current destination in place.
     */
    fun NavController.navigateSafe(navDirections: Int?=null) {
        navDirections?.let {
            try {
                this.navigate(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         subsObj = Subscription(this)
// The static flag on Subscription chooses view1 over view. Whichever view is chosen must contain
// R.id.toolbar_sub, or the lookup below yields null and setOnClickListener throws.
var view:View? = if(Subscription.showSecondLayOnboardg) subsObj!!.view1
        else
     subsObj!!.view
        setContentView(view)

        hidesystemBars(this)
        // Opens the default preferences, the same store the onboarding activity exposes through
        // Constants.sharedPref.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@PaywallScreen)
        view!!.findViewById<Toolbar>(R.id.toolbar_sub).setOnClickListener {
            startActivity(Intent(this, WelcomeBanner::class.java))
            finish()
            AppDatabase.destroyInstance()

        }
            }
    override fun onResume() {
        super.onResume()
        hidesystemBars(this)
        // Restarts the Subscription's video on each resume, when one exists.
        if (subsObj != null && subsObj!!.videoView != null) {
            subsObj!!.videoView.start()
        }
        // When the stored flag is true, the paywall is left the same way as on a toolbar click; a
        // missing key counts as false.
        if (mSharedPreferences.getBoolean("purchaseonResume", false)) {
            Log.e("TAG", "onpurchase")
            if (subsObj != null) {
                startActivity(Intent(this, WelcomeBanner::class.java))
                finish()
                AppDatabase.destroyInstance()
            }
        }
    }

            }
