/*
 * Adds nothing to JPush's DataProvider, so all of its behavior is inherited unchanged.
 */
package com.jc.yhf.helper;

import cn.jpush.android.service.DataProvider;

public class MyFileProvider extends DataProvider {

}
