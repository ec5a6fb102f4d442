/*
 * Final holder with a private constructor, so outside code can neither instantiate nor subclass
 * it.
 */
package com.ixvolio.wivfa.vvcsbg.util;

public final class FileUtils {

    private FileUtils() {
    }
}
