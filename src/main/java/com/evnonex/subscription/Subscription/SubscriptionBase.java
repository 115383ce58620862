/*
 * Declares an empty abstract type with no members, usable only as a supertype.
 */
package com.evnonex.subscription.Subscription;

public abstract class SubscriptionBase {
}
