package com.zalvedor.flatstomachworkout.crosspromotion;

/**
 * The version JSON: the version of the cross-promotion list that the server currently offers.
 */
public class VersionList {

    /**
     * Stays 0 when the JSON has no healthwVersion key.
     */
    private int healthwVersion;

    public int getHealthwVersion() {
        return healthwVersion;
    }
}
