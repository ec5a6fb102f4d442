/*
 * Declares no fields or methods, so subclasses inherit only the behaviour of Object.
 */
package com.ixvolio.wivfa.vvcsbg.util;

public class BaseObserver {

}
