/*
 * Final holder with a private constructor, so outside code can neither create nor extend it.
 */
package com.ixvolio.wivfa.vvcsbg.util;

public final class ParseUtils {

    private ParseUtils() {
    }
}
