/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.jc.yhf.event;

public class RefundEvent {
}
