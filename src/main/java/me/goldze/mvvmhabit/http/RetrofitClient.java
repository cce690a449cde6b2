/*
 * Builds Retrofit services against one base url over an OkHttp client whose connect and read
 * timeouts are both 20 seconds.
 */
package me.goldze.mvvmhabit.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for one server: JSON through Gson, calls as RxJava2 Observables.
 */
public class RetrofitClient {
    private static final int DEFAULT_TIMEOUT = 20;
    private final Retrofit retrofit;

    /**
     * Retrofit rejects a baseUrl whose path does not end in '/', so the constructor throws for
     * such input.
     */
    public RetrofitClient(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The returned implementation of the service interface sends every call through this
     * instance's client, Gson converter and RxJava2 adapter.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
