/*
 * Final class that declares no members and cannot be subclassed.
 */
package com.ixvolio.wivfa.vvcsbg.cache;

public final class Utils {

}
