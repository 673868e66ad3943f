package com.jc.yhf.doman;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.api.Api;
import com.jc.yhf.doman.service.HomeDataService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit services of the app's server. They use the OkHttp client of OkHttpUtils, so requests
 * carry the session cookie, and Api.baseUrl as read when the service is first asked for after a
 * change of baseUrl.
 */
public class ApiClient {

    private static HomeDataService mHomeService;
    private static String mHomeServiceUrl;

    public static synchronized HomeDataService getHomeService() {
        if (mHomeService == null || !Api.baseUrl.equals(mHomeServiceUrl)) {
            mHomeServiceUrl = Api.baseUrl;
            mHomeService = new Retrofit.Builder()
                    .baseUrl(mHomeServiceUrl)
                    .client(OkHttpUtils.getInstance().getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HomeDataService.class);
        }
        return mHomeService;
    }
}
