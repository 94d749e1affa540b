package com.selriria.dranerex.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for ApiClient calls. A 2xx response with a body goes to onSuccess, even when
 * the body reports a failure code, so callers check succeed() themselves. An HTTP error, an empty
 * body or a network failure goes to onError.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(String error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t.getMessage());
    }
}
