package com.live.tv.di;

import com.live.tv.http.APIService;
import com.live.tv.http.ResultConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One APIService for the whole app: form posts out, Gson in, replies as RxJava2 Observables.
 */
public class AppComponent {

    private final APIService mAPIService;

    public AppComponent(String baseUrl) {
        // ResultConverterFactory comes first so it sees every reply Gson parses.
        mAPIService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(new ResultConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public APIService getAPIService() {
        return mAPIService;
    }
}
