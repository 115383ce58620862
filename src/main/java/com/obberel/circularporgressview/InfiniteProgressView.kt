package com.obberel.circularporgressview

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obberel.circularporgressview.ui.theme.Blue
import com.obberel.circularporgressview.ui.theme.Light_blue

/**
/// An infinitely looping circular progress view.
///
/// Displays a continuous spinner that rotates indefinitely at a constant speed.
/// The animated angle runs from 0 to 360 degrees (or -360 for LEFT direction),
/// then immediately restarts and repeats.
///
/// Example:
/// ```kotlin
/// InfiniteProgressView(
///     color = Color.Red,
///     trackColor = Color.Gray.copy(alpha = 0.2f),
///     strokeWidth = 4.dp,
///     durationMillis = 800
/// )
/// ```
*
* @param modifier Modifier to be applied to the view's layout.
* @param color Color of the animated arc.
* @param trackColor Color of the static background track.
* @param strokeWidth Width of the animated arc stroke.
* @param trackStrokeWidth Width of the track stroke.
* @param direction Direction of rotation: [AnimationDirection.RIGHT] for clockwise,
*   [AnimationDirection.LEFT] for counter-clockwise. Default is RIGHT.
* @param roundCap Whether the stroke ends should be rounded. Default is false (square ends).
* @param durationMillis Duration of one full rotation in milliseconds. Default is 800ms.
* @param size Half the side of the view; the view is double this value.
*/
@Composable
fun InfiniteProgressView(
    modifier: Modifier = Modifier,
    color: Color = Blue,
    trackColor: Color = Light_blue,
    strokeWidth: Dp = 10.dp,
    trackStrokeWidth: Dp = 10.dp,
    direction: AnimationDirection = AnimationDirection.RIGHT,
    roundCap: Boolean = false,
    durationMillis: Int = 800,
    size: Dp = 80.dp
) {
// Converted to pixels with the current density, since Stroke takes pixel widths.
val strokePx = with(LocalDensity.current) { strokeWidth.toPx() }
val cap = if (roundCap) StrokeCap.Round else StrokeCap.Square
val stroke = Stroke(width = strokePx, cap = cap)
// The track stroke gets no cap, so it keeps the default cap whatever roundCap is.
val trackStroke = Stroke(width = with(LocalDensity.current) { trackStrokeWidth.toPx() })

val infiniteTransition = rememberInfiniteTransition()
// Linear easing with restart repetition keeps the speed constant; the jump from 360 back to 0 is
// invisible because both angles draw the same full circle.
val angle by infiniteTransition.animateFloat(
initialValue = 0f,
targetValue = if (direction == AnimationDirection.RIGHT) 360f else -360f,
animationSpec = infiniteRepeatable(
animation = tween(durationMillis = durationMillis, easing = LinearEasing),
),
)

// The canvas side is twice size, so 80.dp gives a 160.dp square. The circle and arc fill it edge
// to edge, so half of each stroke falls outside the canvas bounds.
Canvas(modifier = modifier.size(size * 2)) {
drawCircle(color = trackColor, style = trackStroke)
// Starts at -90 degrees, the top of the circle. A positive sweep draws clockwise and a negative
// one counter-clockwise.
drawArc(color = color, startAngle = -90f, sweepAngle = angle, useCenter = false, style = stroke)
}
}
