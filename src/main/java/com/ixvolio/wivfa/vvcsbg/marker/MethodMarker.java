/*
 * Marker annotation allowed only on methods; SOURCE retention drops it during compilation, so
 * runtime reflection never finds it.
 */
package com.ixvolio.wivfa.vvcsbg.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface MethodMarker {
}
