package com.ixvolio.wivfa.vvcsbg.util;

/**
 * Final holder with a private constructor, so it cannot be instantiated or subclassed.
 */
public final class MathUtils {

    private MathUtils() {
    }
}
