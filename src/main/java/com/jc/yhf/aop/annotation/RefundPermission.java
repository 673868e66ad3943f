/*
 * Runtime method marker; PermissionAspectj shows a toast before each marked method, then always
 * runs it.
 */
package com.jc.yhf.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RefundPermission {
}
