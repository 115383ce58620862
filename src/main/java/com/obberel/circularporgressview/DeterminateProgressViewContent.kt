/*
 * Holds every argument of DeterminateProgressView, fixed at construction, and passes them back in
 * when invoked from composition. This lets the call be stored as an object and run later. The
 * class keeps no state beyond these read-only values.
 */
package com.obberel.circularporgressview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class DeterminateProgressViewContent(private val modifier: Modifier,
                                              private val color: Color,
                                              private val trackColor: Color,
                                              private val strokeWidth: Dp,
                                              private val trackStrokeWidth: Dp,
                                              private val radius: Dp,
                                              private val direction: AnimationDirection,
                                              private val roundCap: Boolean,
                                              private val durationMillis: Int,
                                              private val delayMillis: Int,
                                              private val size: Dp,
                                              private val animated: Boolean) {
    /**
     * As an operator, an instance can be called like a function inside a composable scope. Each
     * call uses the same captured values.
     */
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match the parameter order of
        // DeterminateProgressView.
        DeterminateProgressView(modifier,
                color,
                trackColor,
                strokeWidth,
                trackStrokeWidth,
                radius,
                direction,
                roundCap,
                durationMillis,
                delayMillis,
                size,
                animated)
    }
}
