/*
 * Around-advice for methods marked ExecutePermission or RefundPermission; the two empty pointcut
 * methods only carry the execution expressions. A method marked ExecutePermission runs only when
 * MApplication.isMainPermission() returns false; otherwise an error toast is shown in its place. A
 * method marked RefundPermission always runs, after a toast showing the pointcut name.
 */
package com.jc.yhf.aop.aspectj;

import com.jc.yhf.MApplication;
import com.jc.yhf.util.ToastUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PermissionAspectj {

    @Pointcut("execution(@com.jc.yhf.aop.annotation.ExecutePermission  * *(..))")//方法切入点
    public void executionExecutePermission() {
    }

    @Pointcut("execution(@com.jc.yhf.aop.annotation.RefundPermission  * *(..))")//方法切入点
    public void executionRefundPermission() {
    }

    @Around("executionExecutePermission()")
    public Object ExecutePermissionAspectJ(ProceedingJoinPoint joinPoint) throws Throwable {
        // Stays null when the method is blocked, so its caller receives null.
        Object result = null;
        if (MApplication.isMainPermission()) {
            ToastUtil.onError("您暂无权限使用该功能！");
        } else {
            result = joinPoint.proceed();
        }
        return result;
    }

    @Around("executionRefundPermission()")
    public Object RefundPermissionAspectJ(ProceedingJoinPoint joinPoint) throws Throwable {
        ToastUtil.onError("executionRefundPermission");
        return joinPoint.proceed();
    }

}
