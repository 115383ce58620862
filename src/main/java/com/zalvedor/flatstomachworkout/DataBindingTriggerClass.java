/*
 * Marker class whose annotation triggers data-binding build processing.
 */
package com.zalvedor.flatstomachworkout;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
