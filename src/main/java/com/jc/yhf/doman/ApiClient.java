package com.jc.yhf.doman;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.api.Api;
import com.jc.yhf.doman.service.HomeDataService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 接口，与 OkHttpUtils 共用同一个 OkHttpClient（同一个 Cookie，登录会话随请求带上）
 */
public class ApiClient {

    public static HomeDataService getHomeService() {
        return new Retrofit.Builder()
                .baseUrl(Api.baseUrl)
                .client(OkHttpUtils.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HomeDataService.class);
    }
}
