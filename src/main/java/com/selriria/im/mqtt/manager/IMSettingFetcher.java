/*
 * Fetches the IM server setting over HTTP and reports it through a FetchCallback. fetch builds a
 * fresh OkHttp client for each call, with a retry interceptor and, for plain http URLs, cleartext
 * allowed, then enqueues the request asynchronously. The response body is parsed by Gson into
 * IMServerResponse and handed to onFetched; transport failures, an absent body or a parse error
 * all end in onFailed. Callbacks run on OkHttp's background threads, not the caller's.
 */
package com.selriria.im.mqtt.manager;

import com.selriria.im.api.ConnOpt;
import com.selriria.im.util.LogUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetch the chattingserver config from a dynamic url.
 */
public final class IMSettingFetcher {
    private static final String TAG = IMSettingFetcher.class.getName();
    private final FetchCallback callback;

    public IMSettingFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    public void fetch(final ConnOpt connOpt) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The retry limit comes from the options and applies to this client only.
        builder.addInterceptor(new RetryInterceptor(connOpt.getImSettingMaxFetchRetry()));
        if (connOpt.getImSettingRequestUrl().startsWith("http://")) {
            builder.connectionSpecs(Arrays.asList(
                    ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.CLEARTEXT,  // 添加 ConnectionSpec.CLEARTEXT 以支持 HTTP 连接
                    ConnectionSpec.COMPATIBLE_TLS
            ));
        }
        OkHttpClient client = builder.build();

        Request request = new Request.Builder()
                .url(connOpt.getImSettingRequestUrl())
                .build();

        // The request is enqueued asynchronously through Firebase Performance's OkHttp wrapper, so
        // fetch returns before any callback fires.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(TAG, String.format(
                        "Fetch IM server setting failed, url: %s",
                        connOpt.getImSettingRequestUrl()
                ), e);
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked here; any body, including an error page, goes to
                // the parser.
                if (response.body() != null) {
                    // string() reads the whole body and closes it, so it can be read only once.
                    String body = response.body().string();
                    LogUtils.e("MQTT——IM", "获取mqt设置:"+body);
                    LogUtils.i(TAG, String.format(
                            "Fetch IM Server setting, response body: %s",
                            body));
                    // An exception thrown by onFetched itself is also caught, and then onFailed
                    // runs after onFetched.
                    try {
                        IMServerResponse serverResponse = new Gson()
                                .fromJson(body, IMServerResponse.class);
                        callback.onFetched(serverResponse);
                    } catch (Exception ex) {
                        callback.onFailed();
                    }
                } else {
                    LogUtils.i(TAG, "Fetch IM server setting failed, empty response body");
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Filled by Gson from the JSON field "url".
     */
    public static class IMServerResponse {
        private final String url;

        IMServerResponse(String url) {
            this.url = url;
        }

        public String getUrl() {
            if (url.endsWith("/")) {
                return url.substring(0, url.length() - 1);
            }
            return url;
        }
    }

    /**
     * Retries a request whose first attempt threw an IOException, waiting ten seconds before each
     * retry.
     */
    private static class RetryInterceptor implements Interceptor {
        private final int maxRetry;

        RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        /**
         * Wraps one attempt so the caller can inspect a response or an IOException without a try
         * block.
         */
        private RespOrException tryResponse(Chain chain) {
            RespOrException resOrException = new RespOrException();
            try {
                resOrException.response = chain.proceed(chain.request());
            } catch (IOException e) {
                resOrException.ioe = e;
            }
            return resOrException;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            RespOrException resOrException = tryResponse(chain);
            Response response = resOrException.response;
            // A first response of any status is returned as is; the loop below runs only when the
            // first attempt threw.
            if (response != null) {
                return response;
            }
            int retryNum = 0;
            // With maxRetry 3 there are at most four attempts and about thirty seconds of waiting;
            // with 0 the first IOException is rethrown at once.
            while (!resOrException.isRespSuccessful() && retryNum < maxRetry) {
                retryNum += 1;
                try {
                    // An interrupt is swallowed and the retry goes ahead.
                    Thread.sleep(10_000);
                } catch (InterruptedException ignored) {

                }
                // An unsuccessful response is closed before the next attempt so its connection is
                // released.
                if (resOrException.response != null) {
                    resOrException.response.close();
                }
                resOrException = tryResponse(chain);
            }

            if (resOrException.isRespSuccessful()) {
                return resOrException.response;
            } else {
                // A final unsuccessful response without an exception is closed and replaced by a
                // bare IOException; otherwise the IOException from the last attempt is thrown.
                if (resOrException.ioe == null) {
                    resOrException.response.close();
                    resOrException.ioe = new IOException();
                }

                throw resOrException.ioe;
            }
        }

        private static class RespOrException {
            Response response;
            IOException ioe;

            boolean isRespSuccessful() {
                return response != null && response.isSuccessful();
            }
        }
    }

    public interface FetchCallback {
        void onFetched(IMServerResponse response);
        void onFailed();
    }
}
