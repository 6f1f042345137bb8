package com.android.internal.util;

/**
 * Stand-in for a hidden platform interface that Fresco 0.9.0 uses and that the host's
 * android-all 15 no longer ships; on the test class path only.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
