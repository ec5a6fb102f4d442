/*
 * Marker annotation allowed only on fields; with SOURCE retention it is dropped at compile time
 * and is invisible at runtime.
 */
package com.ixvolio.wivfa.vvcsbg.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FieldMarkerA {
}
