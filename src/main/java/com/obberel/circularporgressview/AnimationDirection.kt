package com.obberel.circularporgressview

/**
 * Direction of the progress animation.
 *
 * [RIGHT] rotates clockwise, [LEFT] rotates counter-clockwise.
 */
enum class AnimationDirection {
    /** Animates counter-clockwise. */
    LEFT,
    /** Animates clockwise. */
    RIGHT,
}
