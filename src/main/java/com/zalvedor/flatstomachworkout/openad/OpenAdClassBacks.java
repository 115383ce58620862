/*
 * Callbacks for app-open ad load results and dialog dismissal.
 */
package com.zalvedor.flatstomachworkout.openad;

public interface OpenAdClassBacks {

    public void setResult(String result);

    void dismissDialog();

}
