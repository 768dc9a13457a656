/*
 * Field annotation kept at runtime, so reflection can read a JSON key, an index and a value type
 * from each annotated field.
 */
package com.pelridex.myaura.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JsonField {
    String key() default "";
    int index() default 0;
    int valueType() default 0;
}
