package com.ixvolio.wivfa.vvcsbg.util;

/**
 * Public class with no members; instances carry only the behaviour of Object.
 */
public class Task {

}
