/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package com.zalvedor.flatstomachworkout.activities;

public abstract class  BaseActivity {
}
