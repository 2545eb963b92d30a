package com.pelmerex.duozimi.api.service;

import com.pelmerex.duozimi.api.network.BaseResponse;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.PicInfo;
import com.pelmerex.duozimi.modle.entity.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.BindingEntity;
import com.pelmerex.duozimi.modle.entity.dynamic.ActionTag;
import com.pelmerex.duozimi.modle.entity.dynamic.AnchorActionBean;
import com.pelmerex.duozimi.modle.entity.dynamic.AnchorUserBean;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicCount;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicDetail;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicRecord;
import com.pelmerex.duozimi.modle.entity.event.BalanceEntity;
import com.pelmerex.duozimi.modle.entity.config.ConfigBean;
import com.pelmerex.duozimi.modle.entity.notice.ContentEntity;
import com.pelmerex.duozimi.modle.entity.notice.FansEntity;
import com.pelmerex.duozimi.modle.entity.notice.MemberEntity;
import com.pelmerex.duozimi.modle.entity.notice.MessageBean;
import com.pelmerex.duozimi.modle.entity.notice.RankEntity;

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
 * 用户接口
 */

public interface UserApi2 {

    /**
     * page and pageSize are Strings, so callers format the numbers themselves. The field name is
     * camel-case pageSize, unlike the pagesize used by the other list calls here.
     */
    @FormUrlEncoded
    @POST("user/get_user_NewsByUid")
    Observable<BaseResponse<ArrayList<MessageBean>>> get_user_NewsByUid(@Field("uid") String uid,
                                                                       @Field("page") String page, @Field("pageSize") String pageSize);

    @POST("user/logout")
    Observable<BaseResponse<BaseEntity>> logout();

    /**
     * Several methods share update_profile, and each posts a single field, emotion here. Fields a
     * method does not declare are absent from that request entirely.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile(@Field("emotion") String emotion);

    /**
     * 绑定第三方账号
     */
    @FormUrlEncoded
    @POST("user/bind_user_third_info")
    Observable<BaseResponse<BaseEntity>> bind_user_third_info(@Field("type") String type, @Field("openid") String openid);

    @POST("user/up_user_Newsorread")
    Observable<BaseResponse<BaseEntity>> up_user_Newsorread();

    /**
     * Same update_profile endpoint; posts only sex.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile1(@Field("sex") String sex);

    /**
     * 上报
     */
    @FormUrlEncoded
    @POST("user/report")
    Observable<BaseResponse<BaseEntity>> report(@Field("report_uid") String report_uid, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/profile")
    Observable<BaseResponse<MemberEntity>> profile(@Field("mid") String mid);

    @FormUrlEncoded
    @POST("user/give_rank_list")
    Observable<BaseResponse<ArrayList<RankEntity>>> give_rank_list(@Field("page") String page, @Field("pagesize") String pagesize);

    @FormUrlEncoded
    @POST("user/profile_by_tencent_uid")
    Observable<BaseResponse<MemberEntity>> profile_by_tencent_uid(@Field("tencent_uid") String tencent_uid);

    /**
     * @param page     当前页
     * @param pagesize 页长度
     */
    @FormUrlEncoded
    @POST("message/get_message_list")
    Observable<BaseResponse<ArrayList<ContentEntity>>> get_message_list(@Field("page") String page,
                                                                       @Field("pagesize") String pagesize);

    /**
     * The response data is a bare Integer rather than an entity.
     */
    @FormUrlEncoded
    @POST("posts/setPostLikeCount")
    Observable<BaseResponse<Integer>> setPostLikeCount(@Field("postid") String postid);


    @FormUrlEncoded
    @POST("user/share")
    Observable<BaseResponse<BaseEntity>> share(@Field("mid") String mid, @Field("type") String type);

    /**
     * Same update_profile endpoint; posts only msg_limit.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile4(@Field("msg_limit") String msg_limit);


    /**
     * Same update_profile endpoint; posts only allow_system_msg.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile5(@Field("allow_system_msg") String allow_system_msg);

    @FormUrlEncoded
    @POST("user/add_or_update_treasure_box")
    Observable<BaseResponse<BaseEntity>> add_or_update_treasure_box(@Field("address") String address);

    /**
     * 绑定解绑第三方账号
     */
    @FormUrlEncoded
    @POST("user/unbind_and_bind_third_info")
    Observable<BaseResponse<BaseEntity>> unbind_and_bind_third_info(@Field("type") String type);

    /**
     * Builds the same request as profile_by_tencent_uid.
     */
    @FormUrlEncoded
    @POST("user/profile_by_tencent_uid")
    Observable<BaseResponse<MemberEntity>> profile_by_tencent_uid2(@Field("tencent_uid") String tencent_uid);

    /**
     * 开启关闭宝盒
     */
    @FormUrlEncoded
    @POST("gift/switch_treasure_chest")
    Observable<BaseResponse<BaseEntity>> switch_treasure_chest(@Field("type") String type);

    /**
     * 删除宝盒
     */
    @FormUrlEncoded
    @POST("gift/delete_treasure_chest")
    Observable<BaseResponse<BaseEntity>> delete_treasure_chest(@Field("id") String id);

    @POST("user/get_my_infor")
    Observable<BaseResponse<UserInfo>> get_my_infor();

    /**
     * 获取用户档案
     */
    @FormUrlEncoded
    @POST("user/get_profile")
    Observable<BaseResponse<AnchorUserBean>> get_profile(@Field("uid") int uuid, @Field("mid") int mid);


    /**
     * Doubles are posted through Double.toString: 39.9 goes out as "39.9", but 0.0001 goes out as
     * "1.0E-4".
     */
    @FormUrlEncoded
    @POST("posts/getPostsById")
    Observable<BaseResponse<ArrayList<DynamicRecord>>> getPostsById(@Field("uid") int uuid, @Field("mid") int mid,
                                                                    @Field("postid") int postid, @Field("longitude") double longitude,
                                                                    @Field("latitude") double latitude);


    /**
     * 获取首页信息
     *
     * @param page          当前页
     * @param pagesize      页大小
     * @param condition     筛选规则
     * @param longitudeItem 经度
     * @param latitude      纬度
     * @param time          时间戳
     * @param postCount     置顶消息条数
     * @param postIds       已有消息合集
     */
    @FormUrlEncoded
    @POST("posts/getHomePostsInfo")
    Observable<BaseResponse<ArrayList<DynamicDetail>>> getHomePostsInfo(@Field("page") int page,
                                                                        @Field("pagesize") int pagesize,
                                                                        @Field("condition") String condition,
                                                                        @Field("longitude") double longitudeItem,
                                                                        @Field("latitude") double latitude, @Field("time") long time,
                                                                        @Field("toppostcount") int postCount, @Field("notarrpostid") String postIds);


    /**
     * 删除动态
     *
     * @param uid     当前用户id
     * @param news_id 作品id
     */
    @FormUrlEncoded
    @POST("user/del_user_News")
    Observable<BaseResponse<BaseEntity>> del_user_News(@Field("uid") String uid, @Field("news_id") int news_id);

    /**
     * The map values travel in the query string, not in the multipart body. The parts list must be
     * non-empty because OkHttp refuses a multipart body with zero parts, so without images use the
     * map-only overload.
     */
    @Multipart
    @POST("user/updata_Mebackimg")
    Observable<BaseResponse<ActionTag>> updata_Mebackimg(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);


    /**
     * Map-only variant. Values go into the query string, and a null key or value makes Retrofit
     * throw IllegalArgumentException.
     */
    @POST("user/updata_Mebackimg")
    Observable<BaseResponse<ActionTag>> updata_Mebackimg(@QueryMap Map<String, Object> params);


    /**
     * The path starts with a capital "User", unlike the other user/ paths here. The parameter
     * passprd is posted as the field password.
     */
    @FormUrlEncoded
    @POST("User/setpwd")
    Observable<BaseResponse<BaseEntity>> setpwd(@Field("phone") String phone, @Field("password") String passprd);

    /**
     * @param province 省
     * @param city     市
     * @param area     区
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile2(@Field("province") String province,
                                                         @Field("city") String city,
                                                         @Field("area") String area);

    /**
     * mid is an int and is always sent. The paging values and currentid are Strings, and any null
     * among them is omitted.
     */
    @FormUrlEncoded
    @POST("posts/getPostsByMid")
    Observable<BaseResponse<ArrayList<AnchorActionBean>>> getPostsByMid(@Field("page") String page, @Field("pagesize") String pagesize, @Field("ptype") String ptype,
                                                                        @Field("mid") int mid, @Field("currentid") String currentid
    );

    /**
     * whether, longitude and latitude are primitives, so they are always posted. A null unionid or
     * type is omitted from the form.
     */
    @FormUrlEncoded
    @POST("user/bindphone")
    Observable<BaseResponse<BaseEntity>> bindphone(@Field("phone") String phone,
                                                   @Field("code") String code,
                                                   @Field("type") String type,
                                                   @Field("unionid") String unionid,
                                                   @Field("whether") int whether,
                                                   @Field("longitude") double longitude,
                                                   @Field("latitude") double latitude
    );


    /**
     * 修改宝盒
     */
    @FormUrlEncoded
    @POST("gift/modify_treasure_chest")
    Observable<BaseResponse<BaseEntity>> modify_treasure_chest(@Field("address") String address,
                                                               @Field("describe") String describe,
                                                               @Field("id") String id,
                                                               @Field("img_id") String img_id,
                                                               @Field("img_url") String img_url,
                                                               @Field("price") String price);

    // 实名认证
    @FormUrlEncoded
    @POST("user/true_name_audit")
    Observable<BaseResponse<BaseEntity>> true_name_audit(@Field("true_name") String true_name,
                                                         @Field("identity_card") String identity_card,
                                                         @Field("check_img_id") String check_img_id,
                                                         @Field("check_img_url") String check_img_url,
                                                         @Field("description") String description,
                                                         @Field("phone") String phone,
                                                         @Field("code") String code);

    /**
     * 获取初始信息
     */
    @FormUrlEncoded
    @POST("user/init_info_two")
    Observable<BaseResponse<ConfigBean>> init_info(@Field("cid") String cid);

    /**
     * 修改出生日期
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile3(@Field("birthday") String birthday);

    @POST("user/get_now_cion")
    Observable<BaseResponse<BalanceEntity>> get_now_cion();

    /**
     * Same update_profile endpoint; posts only nickname.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile6(@Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/change_phone")
    Observable<BaseResponse<BaseEntity>> change_phone(@Field("phone") String phone,
                                                      @Field("code") String code);


    /**
     * Only a file path string is posted here, with no file bytes, unlike the multipart methods.
     */
    @FormUrlEncoded
    @POST("user/upload_pic")
    Observable<BaseResponse<PicInfo>> upload_pic(@Field("origin") String origin,
                                                 @Field("type") String type,
                                                 @Field("filepath") String filepath);


    /**
     * Same non-empty parts rule as the multipart updata_Mebackimg.
     */
    @Multipart
    @POST("posts/addpostinfo")
    Observable<BaseResponse<BaseEntity>> addpostinfo(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    /**
     * Map-only variant with the same null key and value rule as the other QueryMap calls.
     */
    @POST("posts/addpostinfo")
    Observable<BaseResponse<BaseEntity>> addpostinfo(@QueryMap Map<String, Object> params);

    @POST("user/check_user_info")
    Observable<BaseResponse<BindingEntity>> check_user_info();

    /**
     * Same update_profile endpoint; posts only signature.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_signature(@Field("signature") String signature);

    /**
     * The response data is a plain String.
     */
    @FormUrlEncoded
    @POST("user/set_MIBO_status")
    Observable<BaseResponse<String>> set_MIBO_status(@Field("mid") String mid, @Field("sval") String sval);

    @FormUrlEncoded
    @POST("friends/fansList")
    Observable<BaseResponse<ArrayList<FansEntity>>> fansList(@Field("page") String page,
                                                             @Field("pagesize") String pagesize, @Field("uid") String uid);

    /**
     * Map-only feedback. Entries go into the query string, and null keys or values are rejected.
     */
    @POST("feeds/feedsback")
    Observable<BaseResponse<String>> feedsback(@QueryMap Map<String, Object> params);


    /**
     * Multipart feedback. The list needs at least one part; without files use the map-only
     * overload.
     */
    @Multipart
    @POST("feeds/feedsback")
    Observable<BaseResponse<String>> feedsback(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);


    @POST("user/buy_vip")
    Observable<BaseResponse<BaseEntity>> buy_vip();

    /**
     * click_count is sent as a String, so callers format the number themselves.
     */
    @FormUrlEncoded
    @POST("media/click_like")
    Observable<BaseResponse<DynamicCount>> clickLike(@Field("oid") String oid, @Field("click_count") String click_count);


}
