/*
 * Final holder with a private constructor, so it cannot be instantiated or subclassed.
 */
package com.ixvolio.wivfa.vvcsbg.util;

public final class IoUtils {

    private IoUtils() {
    }
}
