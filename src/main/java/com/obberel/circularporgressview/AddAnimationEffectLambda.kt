/*
 * Adds the given animation state to its Transition when a disposable effect starts and removes it
 * when the effect is disposed, so it is tracked only while in composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obberel.circularporgressview

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class AddAnimationEffectLambda<S>(
    private val transition: Transition<S>,
    private val state: Transition<S>.TransitionAnimationState<*, *>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        transition.addAnimation(state)
        // Removal mirrors the add, so the state never outlives the effect.
        return scope.onDispose { transition.removeAnimation(state) }
    }
}
