/*
 * Runtime annotation giving a table's name and an optional authority string, both readable through
 * reflection.
 */
package com.yx.sqlite.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TableInfo {

    String DEFAULT_TABLE_NAME = "";

    String DEFAULT_AUTHORITY = "";

    String name();

    String authority() default DEFAULT_AUTHORITY;
}
