/*
 * Supplies the LiveData call adapter to Retrofit, passing it the return type's first type argument
 * as the body type to convert. A method whose return type is not LiveData makes it throw instead
 * of letting another factory handle it.
 */
package com.selriria.dranerex.network.livedata;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    private LiveDataCallAdapterFactory() {
    }

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                                 Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            throw new IllegalStateException("return type must be LiveData");
        }
        // For a method returning LiveData<BaseResponse<User>>, observableType is
        // BaseResponse<User>. A raw LiveData return type has no type argument and fails this cast.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new LiveDataCallAdapter(observableType);
    }
}
