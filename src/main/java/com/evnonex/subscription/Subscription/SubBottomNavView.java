/*
 * Declares a single no-argument callback, bottomNavgVisibile, for implementers to supply.
 */
package com.evnonex.subscription.Subscription;

public interface SubBottomNavView {

    void bottomNavgVisibile();

}
