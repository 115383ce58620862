/*
 * Runs as a disposable effect that records in a shared Boolean whether a transition is at rest.
 * ResetStateLambda can later clear this flag.
 */
package com.obberel.circularporgressview

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class SyncTargetStateEffectLambda(private val transition: Transition<*>, private val state: MutableState<Boolean>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // True once the transition has reached its target state.
        state.value = transition.currentState == transition.targetState
        // The check runs only when the effect starts, and disposal leaves the flag unchanged.
        return scope.onDispose {}
    }
}
