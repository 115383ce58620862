package com.zalvedor.flatstomachworkout.activities;

/**
 * Abstract base with no members, so subclasses inherit nothing from it.
 */
public abstract class BaseActivity {
}
