/*
 * Lazily builds one shared Retrofit instance and creates service proxies from it. The instance
 * uses Gson conversion and 30 second timeouts, with a base URL from the "dranerex.server" system
 * property or a default. Its callbacks are posted to the main looper.
 */
package com.selriria.dranerex.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    public static  <T> T create(Class<T> service) {
        // The null check runs once without the lock and again inside it, so only the first caller
        // builds the instance and later calls skip locking.
        if (retrofit == null) {
            synchronized (LiveDataApiClient.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("dranerex.server", "https://api.service.example")).client(buildClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            // callbacks on the main thread, as Retrofit's Android platform delivers them
                            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                            .build();
                }
            }
        }
        return retrofit.create(service);
    }

    /**
     * Both connect and read time out after 30 seconds. This client gets its own OkHttpClient,
     * separate from the one the LiveData client builds.
     */
    private static OkHttpClient buildClient() {
        return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
