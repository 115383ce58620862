/*
 * Fully opaque Compose theme colors, each written as a 0xAARRGGBB literal.
 */
package com.obberel.circularporgressview.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

val Light_blue = Color(0xFFD3E0EA)
val Blue = Color(0xFF1687A7)
