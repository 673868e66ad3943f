/*
 * Reports a login outcome: a UserBean on success or a CodeBean on failure.
 */
package com.jc.yhf.base;

import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.UserBean;

public interface LoginInterface {
    void onLogin(UserBean userBean);

    void onFail(CodeBean message);
}
