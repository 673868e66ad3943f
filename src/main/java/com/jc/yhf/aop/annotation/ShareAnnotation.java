/*
 * Runtime method marker holding a required string; ShareAspectj wraps marked methods and casts
 * their first argument.
 */
package com.jc.yhf.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ShareAnnotation {
    String value();
}
