/*
 * Runtime field annotation read by AnnotationBinder, giving a lookup key, a binding type and
 * integer ranges.
 */
package com.rallario.binding.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface FieldBinding {
    BindingType type() default BindingType.NONE;
    String key() default "INVALID_KEY";
    int[] ranges() default {-1};
}
