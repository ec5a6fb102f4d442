/*
 * Non-instantiable holder for a single shared java.util.Random, which is created when the class is
 * initialized.
 */
package com.ixvolio.wivfa.vvcsbg.util;

import java.util.Random;

public final class RandomUtils {

    private static Random random = new Random();

    private RandomUtils() {
    }
}
