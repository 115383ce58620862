/*
 * Single-method callback that hands a String result to its implementer.
 */
package com.zalvedor.flatstomachworkout.utils;

public interface InterstitalAdCallBack {

    void setResultInterAd(String result);

}
