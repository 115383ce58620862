/*
 * Returns the same linear tween for every segment of an AnimatedArcState transition, whatever
 * states it joins. For example, 800 and 200 end the animation 1000 ms after the segment starts.
 */
package com.obberel.circularporgressview

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween

internal class ProgressTweenSpecLambda(private val durationMillis: Int, private val delayMillis: Int) : (Transition.Segment<AnimatedArcState>) -> FiniteAnimationSpec<Float> {
    override fun invoke(segment: Transition.Segment<AnimatedArcState>): FiniteAnimationSpec<Float> = tween(durationMillis = durationMillis, delayMillis = delayMillis, easing = LinearEasing)
}
