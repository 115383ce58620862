/*
 * Declares an abstract class with no fields or methods, so it adds no behavior.
 */
package com.zalvedor.flatstomachworkout.fragments;

public abstract class EmptyAbstractA {
}
