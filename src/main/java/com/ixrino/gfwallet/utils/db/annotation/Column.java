/*
 * Runtime field annotation that gives a field's SQLite column name and an optional text length.
 */
package com.ixrino.gfwallet.utils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 字段对应的列名；length>0 时文本列建为 VARCHAR(length) */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name();

	/**
	 * 0 means the column is created as plain TEXT.
	 */
	int length() default 0;
}
