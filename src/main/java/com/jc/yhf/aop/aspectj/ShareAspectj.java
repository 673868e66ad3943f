/*
 * Around-advice for methods marked ShareAnnotation: it casts the first argument to View and then
 * runs the method unchanged.
 */
package com.jc.yhf.aop.aspectj;

import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ShareAspectj {

    @Pointcut("execution(@com.jc.yhf.aop.annotation.ShareAnnotation  * *(..))")//方法切入点
    public void executionShareAction() {
    }

    @Around("executionShareAction()")
    public void ExecuteShareActionAspectJ(ProceedingJoinPoint joinPoint) throws Throwable {
        // Throws before the method runs if the first argument is not a View or the method has no
        // arguments.
        View view = (View) joinPoint.getArgs()[0];
        joinPoint.proceed();
    }

}
