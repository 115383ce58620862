/*
 * Callback pair for reacting to a short and a long home press.
 */
package com.zalvedor.flatstomachworkout.utils;

public interface OnHomePressedListener
{
    void onHomePressed();
    void onHomeLongPressed();
}
