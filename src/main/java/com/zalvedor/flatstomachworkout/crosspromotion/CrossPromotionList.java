package com.zalvedor.flatstomachworkout.crosspromotion;

import java.util.List;

/**
 * The cross-promotion JSON: its version, the first-screen list and the exit dialog list.
 */
public class CrossPromotionList {

    private int healthwVersion;
    private List<AppsList> appsList;
    /**
     * Either list is null, not empty, when its key is missing from the JSON.
     */
    private List<AppsListDialog> appsListDialog;

    public int getHealthwVersion() {
        return healthwVersion;
    }

    public List<AppsList> getAppsList() {
        return appsList;
    }

    public List<AppsListDialog> getAppsListDialog() {
        return appsListDialog;
    }
}
