// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android): AdjustSessionFailure. No server answers
// here, so nothing creates one; it exists for the listener signatures.
package com.adjust.sdk;

public class AdjustSessionFailure {
}
