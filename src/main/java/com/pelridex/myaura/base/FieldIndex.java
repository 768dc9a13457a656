/*
 * Runtime-retained annotation that tags a field with an integer index, 0 when omitted; runtime
 * retention lets reflection read it.
 */
package com.pelridex.myaura.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldIndex {

	int value() default 0;
	
}
