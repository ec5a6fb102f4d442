/*
 * Holds process-wide settings in public static fields; any class may read or overwrite them, and
 * token starts as null.
 */
package com.ixvolio.wivfa.vvcsbg.cache;

public class AppState {

    public static boolean enabled = true;
    public static String token = null;
    public static String defaultName = "";
    public static boolean debugMode = false;

}
