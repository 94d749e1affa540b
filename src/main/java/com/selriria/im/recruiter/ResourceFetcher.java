/*
 * Downloads a JSON document of localized text resources from a URL and passes the parsed result to
 * a caller-supplied callback. fetch builds a new OkHttp client with a retry interceptor and
 * enqueues the request asynchronously. On the response thread it reads the whole body, parses it
 * with Gson into ApiResp, and reports through onFetched or onFailed. ApiResp and DynamicResource
 * mirror the JSON shape: one language and region pair with a list of id and content entries.
 */
package com.selriria.im.recruiter;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class ResourceFetcher {

    private static final String TAG = ResourceFetcher.class.getName();

    /**
     * Receives every outcome, and is invoked on OkHttp's background dispatcher thread rather than
     * on the thread that called fetch.
     */
    private final FetchCallback callback;

    ResourceFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    void fetch(final String url) {
        // An empty or null URL returns silently, so the callback gets no onFailed for it.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A new client is built on each call, so the retry budget of 5 applies to each fetch
        // separately, not across fetches.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(5));
        if (url.startsWith("http://")) {
            // fetch http 时，支持cleartext类型连接方式
            builder.connectionSpecs(Arrays.asList(
                    ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.CLEARTEXT,
                    ConnectionSpec.COMPATIBLE_TLS
            ));
        }

        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the call asynchronously, so fetch returns before any callback fires; the
        // wrapper routes the call through performance monitoring.
        FirebasePerfOkHttpClient.enqueue(builder.build().newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, String.format("Fetch resources failed, url: %s", url));
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not checked here, so a non-2xx response that reaches this
                // point has its body parsed like any other.
                if (response.body() != null) {
                    // string() reads the whole body into memory and closes it.
                    String body = response.body().string();
                    Log.i(TAG, String.format("Fetch resources, response body: %s", body));
                    try {
                        Gson gson = new Gson();
                        // Any exception from parsing, or thrown by onFetched itself, lands in the
                        // catch below and also triggers onFailed.
                        ApiResp resources = gson.fromJson(body, ApiResp.class);
                        callback.onFetched(resources);
                    } catch (Exception e) {
                        Log.e(TAG, "Fetch resource json parse failed.", e);
                        callback.onFailed();
                    }
                } else {
                    Log.e(TAG, "Fetch resources failed: empty body.");
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Gson fills these package-private fields by reflection, so the field names must match the
     * JSON keys language, region and resources.
     */
    static final class ApiResp {
        /**
         * 资源语言
         */
        String language;

        /**
         * 资源地区
         */
        String region;

        List<DynamicResource> resources;

        String getLanguage() {
            return language;
        }

        String getRegion() {
            return region;
        }

        List<DynamicResource> getResources() {
            return resources;
        }
    }

    /**
     * api服务端返回的动态资源.
     */
    static final class DynamicResource {

        /**
         * 资源id
         */
        String resId;

        /**
         * 资源内容
         */
        String content;

        String getContent() {
            return content;
        }

        String getResId() {
            return resId;
        }
    }

    interface FetchCallback {

        void onFetched(ApiResp resources);

        void onFailed();
    }

    /**
     * 用于拉取资源失败时重试.
     */
    private static class RetryInterceptor implements Interceptor {

        /**
         * Counts retries after the first attempt, so a value of 5 allows up to 6 attempts.
         */
        private final int maxRetry;

        RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // A first attempt that returns any response, successful or not, is passed back
            // unchanged; retrying only begins when the first attempt threw an IOException.
            RespOrException roe = tryResponse(chain);
            if (roe.response != null) {
                return roe.response;
            }

            int retry = 0;
            // With maxRetry 5, if the first attempt throws, up to five more attempts follow, each
            // after a 10 second sleep, so a full outage takes about 50 seconds before failing.
            while (!roe.isRespSuccessful() && retry < maxRetry) {
                retry++;
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException ignore) {
                    // nop
                }
                // An unsuccessful response from the previous retry is closed before trying again,
                // so its connection is released.
                if (roe.response != null) {
                    roe.response.close();
                }
                roe = tryResponse(chain);
            }

            if (roe.isRespSuccessful()) {
                return roe.response;
            }

            // At this point the last attempt either threw or returned a non-2xx response; the
            // response is closed and, when no exception was captured, a bare IOException is raised
            // so the call ends in onFailure.
            if (roe.response != null) {
                roe.response.close();
            }
            if (roe.ioe == null) {
                roe.ioe = new IOException();
            }
            throw roe.ioe;
        }

        /**
         * Captures either outcome of one attempt instead of throwing, which lets the retry loop
         * decide what to do next.
         */
        private RespOrException tryResponse(Chain chain) {
            RespOrException roe = new RespOrException();
            try {
                roe.response = chain.proceed(chain.request());
            } catch (IOException e) {
                roe.ioe = e;
            }
            return roe;
        }

        private static class RespOrException {
            Response response;
            IOException ioe;

            boolean isRespSuccessful() {
                return response != null && response.isSuccessful();
            }
        }
    }
}
