/*
 * Supplies an RxJava transformer for compose(): upstream work subscribes on the io scheduler, and
 * results arrive on Android's main thread.
 */
package com.jc.yhf.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 子线程执行，主线程回调
 */
public class SwitchSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
