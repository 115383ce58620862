package com.evnonex.onboardingnew.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evnonex.onboardingnew.PracticeTimer
import com.evnonex.onboardingnew.databinding.ActivityPlanactivityBinding
import com.evnonex.onboardingnew.utils.Animatoo

/**
 * Shown after the last onboarding question while the plan is put together: the plan steps are
 * ticked one after another, and Continue then opens the reminder screen.
 */
class LoadingScreen : AppCompatActivity() {

    private lateinit var binding: ActivityPlanactivityBinding
    /**
     * The handler is bound to the main looper, so ticks run on the UI thread. Because all ticks
     * share it, onDestroy can drop every pending tick at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The onboarding host has already finished, so there is no question to go back to.
        binding.backBtn.visibility = View.INVISIBLE
        // Continue stays hidden until the last step is ticked, so it cannot be pressed early.
        binding.layoutStart.visibility = View.GONE

        val steps = listOf(
            binding.ic1st, binding.ic2nd, binding.ic3rd, binding.ic4th, binding.ic5th, binding.ic7th
        )
        // The icons are INVISIBLE rather than GONE, so they keep their space and the list does not
        // shift as each one appears.
        steps.forEach { it.visibility = View.INVISIBLE }
        // Each step is ticked STEP_DELAY ms after the one before; the last tick stops the loading
        // animation and shows Continue.
        steps.forEachIndexed { index, icon ->
            handler.postDelayed({
                icon.visibility = View.VISIBLE
                if (index == steps.size - 1) {
                    binding.lottieCourse.pauseAnimation()
                    binding.layoutStart.visibility = View.VISIBLE
                }
            }, STEP_DELAY * (index + 1))
        }

        binding.layoutStart.setOnClickListener {
            startActivity(Intent(this, PracticeTimer::class.java))
            // The transition is set after both startActivity and finish, so it applies to this
            // change of screen.
            finish()
            Animatoo.animateSlideLeft(this)
        }
    }

    override fun onDestroy() {
        // Pending ticks would touch views of a finished screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * With six steps, the ticks fall at 700, 1400 and so on up to 4200 ms; Continue shows
         * after 4.2 s.
         */
        private const val STEP_DELAY = 700L
    }
}
