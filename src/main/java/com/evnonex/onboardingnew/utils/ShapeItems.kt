package com.evnonex.onboardingnew.utils

/**
 * One image of the current-shape carousel; imageId is the drawable the adapter shows.
 */
class ShapeItems(val imageId: Int)
