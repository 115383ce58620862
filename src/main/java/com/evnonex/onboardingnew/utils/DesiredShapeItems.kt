package com.evnonex.onboardingnew.utils

/**
 * One image of the desired-shape carousel; imageId is the drawable the adapter shows.
 */
class DesiredShapeItems(val imageId: Int)
