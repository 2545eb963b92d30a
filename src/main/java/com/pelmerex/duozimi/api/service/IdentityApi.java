package com.pelmerex.duozimi.api.service;

import com.pelmerex.duozimi.api.network.BaseResponse;
import com.pelmerex.duozimi.modle.IdentityAuth;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.mine.AuthStatusBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 实名认证接口
 */

public interface IdentityApi {

    /**
     * 芝麻认证初始化，返回 biz_no 和认证页面地址
     */
    @FormUrlEncoded
    @POST("auth/zhima_init")
    Observable<BaseResponse<IdentityAuth>> getIdentityAuth(@Field("device") String device, @Field("userid") int userid);

    /**
     * 芝麻认证结果查询
     *
     * @param from "first" 或 "back"
     */
    @FormUrlEncoded
    @POST("auth/zhima_query")
    Observable<BaseResponse<AuthStatusBean>> queryIdentity(@Field("biz_no") String biz_no, @Field("userid") int userid,
                                                           @Field("from") String from);

    /**
     * 上传身份证照片（image0 正面, image1 反面, image2 手持），real_name、id_number、userid 在 query 中
     */
    @Multipart
    @POST("auth/upload_idcard")
    Observable<BaseResponse<UserProfile>> uploadIdentity(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    /**
     * 校验身份证号
     */
    @FormUrlEncoded
    @POST("auth/check_idcard")
    Observable<BaseResponse<BaseEntity>> requestVerification(@Field("id_number") String id_number);
}
