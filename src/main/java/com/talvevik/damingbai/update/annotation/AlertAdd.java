/*
 * Marks a method with a column to add to a table on upgrade; kept at runtime so reflection can
 * read it.
 */
package com.talvevik.damingbai.update.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库升级时为表添加列
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AlertAdd {
    public String columnName();

    public String type();

    public String def() default "";

    public String tableName();
}
