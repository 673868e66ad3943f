/*
 * Declares an empty response type with no fields, methods or behavior.
 */
package com.jc.yhf.response;

public class OneLoginResponse {
}
