package com.jc.yhf.event;

/**
 * 此类用于账户管理
 */
public class AMEvent {
}
