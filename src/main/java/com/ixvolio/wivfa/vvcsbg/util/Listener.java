/*
 * Interface with no methods, so any class can implement it without extra code.
 */
package com.ixvolio.wivfa.vvcsbg.util;

public interface Listener {

}
