/*
 * Declares three form-encoded POST calls under the API base path, each returning an RxJava
 * Observable of BaseResponse; one registers an uploaded picture, and two act on an order by its
 * id.
 */
package com.pelmerex.duozimi.api.service;

import com.pelmerex.duozimi.api.network.BaseResponse;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.PicInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 速配接口
 */

public interface MatchApi {

    /**
     * 上传到 OSS 后登记图片，与 UserApi2.upload_pic 同一接口
     *
     * @param filepath OSS 上的文件路径
     */
    @FormUrlEncoded
    @POST("user/upload_pic")
    Observable<BaseResponse<PicInfo>> uploadPic(@Field("origin") String origin,
                                                @Field("type") String type,
                                                @Field("filepath") String filepath);

    /**
     * The id goes as the orderid form field; the reply carries only a BaseEntity.
     */
    @FormUrlEncoded
    @POST("match/remove_item")
    Observable<BaseResponse<BaseEntity>> removeItem(@Field("orderid") String orderid);

    @FormUrlEncoded
    @POST("match/update_item")
    Observable<BaseResponse<BaseEntity>> updateItem(@Field("orderid") String orderid);
}
