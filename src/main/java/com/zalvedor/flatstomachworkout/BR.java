/*
 * Holds the data-binding variable id constant for this package.
 */
package com.zalvedor.flatstomachworkout;

public class BR {
  public static final int _all = 0;
}
