/*
 * Gives the two states, START and END, that an arc transition moves between.
 */
package com.obberel.circularporgressview

internal enum class AnimatedArcState { START, END }
