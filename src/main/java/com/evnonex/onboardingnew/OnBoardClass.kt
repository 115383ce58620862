/*
 * Hosts the onboarding flow: it inflates a layout holding a navigation host and a
 * PageIndicatorView, hides the system bars, and keeps the indicator's selected dot in step with
 * the navigation graph's current destination. onCreate also fills the shared Constants holder with
 * the default SharedPreferences and a FirebaseAnalytics instance, so code reading those fields
 * gets null until this activity has been created. The bars are hidden again on every resume.
 */
package com.evnonex.onboardingnew

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.rd.PageIndicatorView

class OnBoardClass : AppCompatActivity() {
      /**
       * Process-wide mutable holders, both null until OnBoardClass.onCreate assigns them; because
       * they live in an object, each later onCreate overwrites the earlier values.
       */
      object Constants {
          var sharedPref: SharedPreferences? = null
          var mFirebaseAnalytics: FirebaseAnalytics? = null
      }
    /**
     * Assigned in onCreate right after setContentView; reading it before that throws because it is
     * lateinit.
     */
    private lateinit var pageIndicatorView:PageIndicatorView
     /* this function hides systembars*/
    fun hidesystemBars(activity: Activity) {
        // On API 30 and above the window stops fitting content inside the system bars, the status
        // bar is made transparent, and both bars are hidden through the insets controller, so a
        // swipe shows them only for a moment. If insetsController is null, nothing is hidden.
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
            // Below API 30 the deprecated visibility flags are used, and this listener restores
            // them whenever the reported flags lose FULLSCREEN. For example, a reported value of 0
            // gives (0 and FULLSCREEN) == 0, so all four flags are set again.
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


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
         pageIndicatorView=findViewById(R.id.pageIndicatorView)
        hidesystemBars(this)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_container) as NavHostFragment
        val navController: NavController =navHostFragment.navController
        Constants.sharedPref= PreferenceManager.getDefaultSharedPreferences(applicationContext)
        Constants.mFirebaseAnalytics=FirebaseAnalytics.getInstance(this)
        // Seven dots, one for each of the seven destinations that the listener below maps to
        // selections 0 through 6.
        pageIndicatorView.count=7
         // Each destination change moves the highlighted dot; arriving at bmiScreen, for example,
         // selects index 4. A destination not in this chain leaves the previous selection
         // unchanged.
         navController.addOnDestinationChangedListener(NavController.OnDestinationChangedListener { controller, destination, arguments ->
             if(destination.id==R.id.keepGoingScreen){
                 pageIndicatorView.selection=0
             }
             else if(destination.id==R.id.mainFragment){
                 pageIndicatorView.selection=1
             }
             else if(destination.id==R.id.currentBodyShape){
                 pageIndicatorView.selection=2
             }
             else if(destination.id==R.id.bodyShape2){
                 pageIndicatorView.selection=3
             }
             else if(destination.id==R.id.bmiScreen){
                 pageIndicatorView.selection=4
             }
             else if(destination.id==R.id.yourTarget){
                 pageIndicatorView.selection=5
             }
             else if(destination.id==R.id.neckShoulderPain){
                 pageIndicatorView.selection=6
           }
           })
    }
    /**
     * Hides the bars again each time the activity returns to the foreground, since onCreate runs
     * only once per instance.
     */
    override fun onResume() {
        super.onResume()
        hidesystemBars(this)
    }
}
