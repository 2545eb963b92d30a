/*
 * Builds one Retrofit client for the current server address and hands out lazily created proxies
 * for each service interface. getInstance compares the stored address with AppConfig.serverUrl on
 * every call and builds a fresh manager when they differ, and that manager's proxies start out
 * empty. Proxies taken from the old manager keep the old address.
 */
package com.pelmerex.duozimi.api;

import com.pelmerex.duozimi.api.network.SignInterceptor;
import com.pelmerex.duozimi.api.network.converter.GsonConverterFactory;
import com.pelmerex.duozimi.api.service.IdentityApi;
import com.pelmerex.duozimi.api.service.MatchApi;
import com.pelmerex.duozimi.api.service.MessageApi;
import com.pelmerex.duozimi.api.service.OrderApi;
import com.pelmerex.duozimi.api.service.PostApi;
import com.pelmerex.duozimi.api.service.UserApi2;
import com.pelmerex.duozimi.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 网络接口管理：一个 Retrofit 实例，各模块接口只创建一次。
 * 服务器地址取自 AppConfig.serverUrl，接口在其下的 "api/" 路径；地址改变后下次 getInstance 重新创建。
 */
public class ApiManager {

    private static ApiManager instance;

    /**
     * The address this manager was built for, compared on every getInstance call.
     */
    private final String serverUrl;
    private final Retrofit retrofit;

    private UserApi2 userApi;
    private PostApi postApi;
    private MatchApi matchApi;
    private IdentityApi identityApi;
    private OrderApi serviceApi;
    private MessageApi walletApi;

    public static synchronized ApiManager getInstance() {
        // equals is a plain string compare, so a change of only a trailing "/" also triggers a
        // rebuild.
        if (instance == null || !instance.serverUrl.equals(AppConfig.serverUrl)) {
            instance = new ApiManager(AppConfig.serverUrl);
        }
        return instance;
    }

    private ApiManager(String serverUrl) {
        this.serverUrl = serverUrl;
        // Every request passes the signing interceptor; connecting waits up to 15 s, and reads and
        // writes up to 30 s.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor()) // 签名参数
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL that does not end in "/", so serverUrl must end in "/"; a
        // relative path such as "match/remove_item" is then resolved under "api/".
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl + "api/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 用户接口
     */
    public synchronized UserApi2 getUserApi() {
        // synchronized keeps two threads from creating two proxies for the same interface.
        if (userApi == null) {
            userApi = retrofit.create(UserApi2.class);
        }
        return userApi;
    }

    /**
     * 动态接口
     */
    public synchronized PostApi getPostApi() {
        if (postApi == null) {
            postApi = retrofit.create(PostApi.class);
        }
        return postApi;
    }

    public synchronized MatchApi getMatchApi() {
        if (matchApi == null) {
            matchApi = retrofit.create(MatchApi.class);
        }
        return matchApi;
    }

    /**
     * 实名认证接口
     */
    public synchronized IdentityApi getIdentityApi() {
        if (identityApi == null) {
            identityApi = retrofit.create(IdentityApi.class);
        }
        return identityApi;
    }

    /**
     * 订单接口
     */
    public synchronized OrderApi getServiceApi() {
        if (serviceApi == null) {
            serviceApi = retrofit.create(OrderApi.class);
        }
        return serviceApi;
    }

    /**
     * 消息模块接口
     */
    public synchronized MessageApi getWalletApi() {
        if (walletApi == null) {
            walletApi = retrofit.create(MessageApi.class);
        }
        return walletApi;
    }
}
