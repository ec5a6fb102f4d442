/*
 * Final holder with a private constructor, so it can be neither instantiated nor subclassed.
 */
package com.ixvolio.wivfa.vvcsbg.util;

public final class ColorUtils {

    private ColorUtils() {
    }

}
