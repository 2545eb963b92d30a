/*
 * Adds a signature to each request that passes through this OkHttp interceptor. It draws an
 * eight-character nonce and a timestamp, hashes them with SignUtils.sign, and appends all three as
 * query parameters, keeping the method and body.
 */
package com.pelmerex.duozimi.api.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String randomStr = SignUtils.nonce(); // 随机串  随机八位 数字字母组成
        // Integer division drops the milliseconds, so 12345678 ms becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);// 时间戳
        String sign = SignUtils.sign(randomStr, timestamp);
        url = url.newBuilder()
                .addQueryParameter("timestamp", timestamp) // 时间戳
                .addQueryParameter("randomstr", randomStr) // 随机数
                .addQueryParameter("sign", sign).build();
        request = request.newBuilder().url(url)
                .method(request.method(), request.body()).build();
        return chain.proceed(request);
    }
}
