/*
 * Callback contract that hands over an ad click value as a string.
 */
package com.zalvedor.flatstomachworkout.utils;

public interface AdmobAdListener {

    void setAdClick(String adClick);
}
