/*
 * Sets a shared Boolean state back to false each time it is invoked.
 */
package com.obberel.circularporgressview

import androidx.compose.runtime.MutableState

internal class ResetStateLambda(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
