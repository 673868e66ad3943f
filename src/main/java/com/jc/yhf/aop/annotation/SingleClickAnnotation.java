/*
 * Runtime method annotation holding a long value, which is 3000 when written as just
 * @SingleClickAnnotation.
 */
package com.jc.yhf.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClickAnnotation {
    long value() default 3000;
}
