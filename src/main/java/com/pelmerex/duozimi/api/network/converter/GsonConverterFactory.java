/*
 * Retrofit factory that gives each response body to GsonResponseBodyConverter with the full
 * declared type, so it can unwrap BaseResponse. Each request body goes to GsonRequestBodyConverter
 * with a Gson adapter for the parameter type. Both directions share one Gson instance.
 */
package com.pelmerex.duozimi.api.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // A null Gson is rejected here, and the final field keeps the converters from receiving
        // one.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,// 获取 原数据的类型
                             Annotation[] annotations,
                             Retrofit retrofit) { // 重写 数据的解析 全数据
        // JSON
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                             Annotation[] parameterAnnotations,
                             Annotation[] methodAnnotations,
                             Retrofit retrofit) {

        // The adapter is looked up once per converter rather than on each conversion.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
