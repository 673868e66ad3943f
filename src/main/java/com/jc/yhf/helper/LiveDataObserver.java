/*
 * Adapts an Rx Observer to two overridable callbacks; subclasses override onSuccess and, if
 * needed, onFail.
 */
package com.jc.yhf.helper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Rx 观察者：结果交给 onSuccess，错误交给 onFail
 */
public class LiveDataObserver<T> implements Observer<T> {

    /**
     * The Disposable is dropped, so the subscription cannot be cancelled through this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {

    }

    public void onSuccess(T t) {

    }

    public void onFail(Throwable e) {
        e.printStackTrace();
    }
}
