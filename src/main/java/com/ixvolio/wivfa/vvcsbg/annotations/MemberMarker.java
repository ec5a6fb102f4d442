/*
 * Marker annotation allowed on fields and methods; SOURCE retention drops it during compilation,
 * so runtime reflection cannot read it.
 */
package com.ixvolio.wivfa.vvcsbg.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface MemberMarker {
}
