/*
 * Runtime method marker; PermissionAspectj skips marked methods with a toast when
 * MApplication.isMainPermission() is true.
 */
package com.jc.yhf.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExecutePermission {
}
