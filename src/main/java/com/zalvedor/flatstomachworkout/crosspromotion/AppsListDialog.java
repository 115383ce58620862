package com.zalvedor.flatstomachworkout.crosspromotion;

/**
 * One promoted app in the exit dialog list of the cross-promotion JSON. It has the same fields as
 * AppsList, so the cached JSON of either list reads as both.
 */
public class AppsListDialog {

    /**
     * Keep these names equal to AppsList's, or the same cached JSON stops reading as both.
     */
    private String appName;
    private String iconUrl;
    private String appPackage;

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
