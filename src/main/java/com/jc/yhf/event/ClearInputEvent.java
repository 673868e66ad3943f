package com.jc.yhf.event;

/**
 * 清楚输入框信息
 */
public class ClearInputEvent {
}
