/*
 * Declares two Retrofit POST endpoints, relative to the client's base URL, that return unparsed
 * bodies; the second sends the start and end date strings as form fields under dotted names.
 */
package com.jc.yhf.doman.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeDataService {

    //首页数据
    @POST("homeData!transactionamount.do")
    Observable<ResponseBody> obtainTransactionAmount();

    //交易流水
    @POST("transactionData!getTransactionMonCount.do")
    @FormUrlEncoded
    Observable<ResponseBody> obtainTransactionData(@Field("transactionMouCount.startDateStr") String startTime, @Field("transactionMouCount.endDateStr") String endTime);

}
