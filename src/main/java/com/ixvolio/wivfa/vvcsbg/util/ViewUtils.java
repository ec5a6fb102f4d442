package com.ixvolio.wivfa.vvcsbg.util;

/**
 * Final holder with a private constructor, so outside code can neither create nor extend it.
 */
public final class ViewUtils {

    private ViewUtils() {
    }
}
