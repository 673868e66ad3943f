/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.jc.yhf.base;

public class RateGradeBean {
}
