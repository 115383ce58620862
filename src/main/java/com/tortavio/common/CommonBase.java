/*
 * Declares an empty abstract base type with no members.
 */
package com.tortavio.common;

public abstract class CommonBase {
}
