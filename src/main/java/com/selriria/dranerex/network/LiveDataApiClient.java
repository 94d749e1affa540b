/*
 * Lazily builds a shared Retrofit instance with the same base URL rule, timeouts and Gson
 * conversion, plus the LiveData call adapter factory. Because of that factory, every service
 * method created here must return LiveData. Unlike the other client, it sets no callback executor.
 */
package com.selriria.dranerex.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveDataApiClient {
    private static Retrofit retrofit;

    public static <T> T create(Class<T> service) {
        if (retrofit == null) {
            synchronized (LiveDataApiClient.class) {
                if (retrofit == null) {
                    // The LiveData factory throws for any other return type rather than declining,
                    // so a method here returning anything else fails when Retrofit resolves its
                    // adapter.
                    retrofit = new Retrofit.Builder().baseUrl(System.getProperty("dranerex.server", "https://api.service.example")).client(buildClient()).addCallAdapterFactory(
                            com.selriria.dranerex.network.livedata.LiveDataCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit.create(service);
    }

    private static OkHttpClient buildClient() {
        return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
