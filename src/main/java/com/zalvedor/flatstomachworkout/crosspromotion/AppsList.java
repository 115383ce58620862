package com.zalvedor.flatstomachworkout.crosspromotion;

/**
 * One promoted app in the first-screen list of the cross-promotion JSON. Gson fills the fields by
 * name, and the same JSON can also be read as AppsListDialog.
 */
public class AppsList {

    /**
     * Gson maps by name, so these must match the JSON keys exactly; a renamed field stays null.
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
