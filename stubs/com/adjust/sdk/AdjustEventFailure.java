// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): AdjustEventFailure. No server answers
// here, so nothing creates one; it exists for the listener signatures.
package com.adjust.sdk;

public class AdjustEventFailure {
}
