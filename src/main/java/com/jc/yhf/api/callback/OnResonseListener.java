/*
 * Receives a request's result as a string: success output or an error message.
 */
package com.jc.yhf.api.callback;

public interface OnResonseListener {
    void onSuccess(String outInfo);

    void onFail(String errorInfo);
}
