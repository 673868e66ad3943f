/*
 * Turns each HomeDataService call into an Observable that applies the shared scheduler transform
 * and then parses the raw response body into the caller's class. Both methods return a raw
 * Observable, so callers cast the emitted item themselves.
 */
package com.jc.yhf.doman.repository;

import com.jc.yhf.doman.ApiClient;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.SwitchSchedulers;

import io.reactivex.Observable;

public class HomeDataRepository {

    //首页数据
    public static <T> Observable obtainHomeData(Class<T> tClass) {
        // string() reads the whole body; an IOException from it surfaces to subscribers as
        // onError, because map's function is allowed to throw.
        return ApiClient.getHomeService().obtainTransactionAmount()
                .compose(SwitchSchedulers.applySchedulers())
                .map(responseBody -> JsonUtil.Str2JsonBean(responseBody.string(), tClass));
    }

    //交易流水
    public static <T> Observable obtainTransactionData(Class<T> tClass , String startTime, String endTime) {
        return ApiClient.getHomeService().obtainTransactionData(startTime , endTime)
                .compose(SwitchSchedulers.applySchedulers())
                .map(responseBody -> JsonUtil.Str2JsonBean(responseBody.string(), tClass));
    }

}
