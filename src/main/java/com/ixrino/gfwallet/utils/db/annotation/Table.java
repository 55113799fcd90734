/*
 * Runtime class annotation naming the SQLite table for an entity.
 */
package com.ixrino.gfwallet.utils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 实体类对应的表名 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	/**
	 * Pasted into SQL unquoted, so it must be a valid identifier.
	 */
	String name();
}
