package com.pelmerex.duozimi.api.service;

import com.pelmerex.duozimi.api.network.BaseResponse;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicEvaluation;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicPost;
import com.pelmerex.duozimi.modle.entity.dynamic.EvaluationDetail;

import java.util.ArrayList;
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
 * 动态接口
 */

public interface PostApi {

    /**
     * 删除自己的动态
     */
    @FormUrlEncoded
    @POST("posts/delete_post")
    Observable<BaseResponse<BaseEntity>> likePost(@Field("dynamicid") int dynamicid, @Field("userid") int userid);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("posts/unlike_post")
    Observable<BaseResponse<BaseEntity>> unfollowUser(@Field("dynamicid") int dynamicid, @Field("userid") int userid);

    /**
     * 点赞
     *
     * @param cdate    点赞时间（毫秒）
     * @param touserid 动态作者id
     */
    @FormUrlEncoded
    @POST("posts/like_post")
    Observable<BaseResponse<BaseEntity>> followUser(@Field("cdate") long cdate, @Field("dynamicid") int dynamicid,
                                                    @Field("userid") int userid, @Field("type") int type,
                                                    @Field("touserid") int touserid, @Field("status") int status);

    /**
     * 动态列表
     *
     * @param sex        性别筛选，-1 为全部
     * @param categoryid 分类，-1 为全部
     */
    @FormUrlEncoded
    @POST("posts/get_post_list")
    Observable<BaseResponse<ArrayList<DynamicPost>>> getPostList(@Field("device") String device, @Field("sex") int sex,
                                                                 @Field("latitude") String latitude, @Field("longitude") String longitude,
                                                                 @Field("page") int page, @Field("pagesize") int pagesize,
                                                                 @Field("categoryid") int categoryid, @Field("userid") int userid);

    /**
     * 发布动态（无图片），与 uploadPost 同一接口
     */
    @FormUrlEncoded
    @POST("posts/addpostinfo")
    Observable<BaseResponse<BaseEntity>> publishPost(@Field("address") String address, @Field("cdate") long cdate,
                                                     @Field("content") String content, @Field("latitude") Double latitude,
                                                     @Field("longitude") Double longitude, @Field("status") int status,
                                                     @Field("userid") int userid, @Field("uuid") int uuid);

    /**
     * 发布动态（带图片 image0..），参数在 query 中
     */
    @Multipart
    @POST("posts/addpostinfo")
    Observable<BaseResponse<BaseEntity>> uploadPost(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    /**
     * 评论动态（mode 1）或回复评论（mode 2）
     *
     * @param touserid 被评论/回复的用户id
     */
    @FormUrlEncoded
    @POST("posts/add_comment")
    Observable<BaseResponse<List<EvaluationDetail>>> addComment(@Field("cdate") long cdate, @Field("dynamicid") int dynamicid,
                                                                @Field("content") String content, @Field("userid") int userid,
                                                                @Field("type") int type, @Field("touserid") int touserid,
                                                                @Field("mode") int mode);

    /**
     * 动态消息（我的动态收到的评论和点赞）
     */
    @FormUrlEncoded
    @POST("posts/get_post_messages")
    Observable<BaseResponse<List<DynamicEvaluation>>> getTopics(@Field("userid") int userid);

    /**
     * 删除自己的评论
     */
    @FormUrlEncoded
    @POST("posts/delete_comment")
    Observable<BaseResponse<BaseEntity>> updatePraise(@Field("evaluationid") int evaluationid, @Field("userid") int userid);
}
