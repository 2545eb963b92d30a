/*
 * Declares the user-facing calls for Retrofit: account and login, profile edits, posts, follows
 * and blacklists, services, wallet and matching. Each is an HTTP POST that returns an RxJava
 * Observable of BaseResponse around a typed payload, and it sends its request only on
 * subscription. Requests take one of three shapes: form-encoded fields; a query map whose entries
 * go into the URL over an empty body; or multipart file parts, with the other values still in the
 * query map. Eight methods post to user/update_profile, and all but one of them send a single
 * field. Other paths are shared by pairs of methods that differ only in name, in parsed payload
 * type, or in whether file parts are attached.
 */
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
import com.pelmerex.duozimi.modle.entity.AppOuterInfo;
import com.pelmerex.duozimi.modle.entity.match.Coordinates;
import com.pelmerex.duozimi.modle.entity.match.MatchDetail;
import com.pelmerex.duozimi.modle.entity.match.MatchId;
import com.pelmerex.duozimi.modle.entity.match.MatchResponse;
import com.pelmerex.duozimi.modle.entity.match.Message2;
import com.pelmerex.duozimi.modle.entity.match.Status;
import com.pelmerex.duozimi.modle.entity.menu.FollowResult;
import com.pelmerex.duozimi.modle.entity.menu.HomeData;
import com.pelmerex.duozimi.modle.entity.menu.Label;
import com.pelmerex.duozimi.modle.entity.menu.SearchData;
import com.pelmerex.duozimi.modle.entity.menu.SingleProfile;
import com.pelmerex.duozimi.modle.entity.mine.ConsumeDetailBean;
import com.pelmerex.duozimi.modle.entity.mine.CouponBean;
import com.pelmerex.duozimi.modle.entity.mine.FeeBean;
import com.pelmerex.duozimi.modle.entity.mine.MineInfoBean;
import com.pelmerex.duozimi.modle.entity.mine.MyFansBean;
import com.pelmerex.duozimi.modle.entity.mine.ServiceDetailBean;
import com.pelmerex.duozimi.modle.entity.mine.ServiceListEntity;
import com.pelmerex.duozimi.modle.entity.mine.VersionCodeBean;
import com.pelmerex.duozimi.modle.entity.mine.WalletRemainBean;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.user.VerifyCode;
import com.pelmerex.duozimi.module.pay.PayInfo;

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
     * Pages a user's news with page and pageSize sent as Strings, so the caller formats the
     * numbers, and a null one is dropped from the form. The key here is pageSize with a capital S,
     * while the other paged calls send pagesize. Retrofit sends each key exactly as written.
     */
    @FormUrlEncoded
    @POST("user/get_user_NewsByUid")
    Observable<BaseResponse<ArrayList<MessageBean>>> get_user_NewsByUid(@Field("uid") String uid,
                                                                       @Field("page") String page, @Field("pageSize") String pageSize);

    /**
     * Has no parameters and no form annotation, so Retrofit posts an empty body and the request
     * itself carries no user id. requestBlacklist posts to this same user/logout path but sends
     * userid and device as form fields.
     */
    @POST("user/logout")
    Observable<BaseResponse<BaseEntity>> logout();

    /**
     * One of eight methods posting to user/update_profile. This one sends only emotion, and a null
     * emotion leaves the form with no fields at all.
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

    /**
     * Posts an empty body with no arguments, so, unlike get_user_NewsByUid, no uid goes with the
     * request. The reply is read as a plain BaseEntity.
     */
    @POST("user/up_user_Newsorread")
    Observable<BaseResponse<BaseEntity>> up_user_Newsorread();

    /**
     * Sends sex alone to user/update_profile as a String. The value is passed through untouched,
     * so the caller decides its encoding.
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

    /**
     * Looks up a member by mid and parses a MemberEntity. The two tencent_uid lookups return the
     * same payload type from a different path.
     */
    @FormUrlEncoded
    @POST("user/profile")
    Observable<BaseResponse<MemberEntity>> profile(@Field("mid") String mid);

    /**
     * Pages the gift rank list. page and pagesize are Strings here, unlike the int paging of
     * getConsumeDetails or getServiceList, and each is omitted when null.
     */
    @FormUrlEncoded
    @POST("user/give_rank_list")
    Observable<BaseResponse<ArrayList<RankEntity>>> give_rank_list(@Field("page") String page, @Field("pagesize") String pagesize);

    /**
     * Fetches a member by tencent_uid. profile_by_tencent_uid2 declares the identical request, so
     * both send the same form, and each subscription to either one sends its own request.
     */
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
     * Sends one postid and reads the data as a bare Integer. clickLike, by contrast, parses a
     * DynamicCount from media/click_like.
     */
    @FormUrlEncoded
    @POST("posts/setPostLikeCount")
    Observable<BaseResponse<Integer>> setPostLikeCount(@Field("postid") String postid);


    /**
     * Sends both mid and type as Strings. If both are null the form is empty, but the POST is
     * still sent.
     */
    @FormUrlEncoded
    @POST("user/share")
    Observable<BaseResponse<BaseEntity>> share(@Field("mid") String mid, @Field("type") String type);

    /**
     * Sends only msg_limit to user/update_profile; no other profile field is part of this form.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile4(@Field("msg_limit") String msg_limit);


    /**
     * Sends only allow_system_msg to user/update_profile, following the same one-field pattern as
     * update_profile4.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile5(@Field("allow_system_msg") String allow_system_msg);

    /**
     * Posts address alone under a user/ path, while switching, deleting and modifying the chest go
     * through gift/ paths. modify_treasure_chest sends address together with five other fields.
     */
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
     * Identical to profile_by_tencent_uid: the same path, the same single field and the same
     * MemberEntity payload.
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

    /**
     * Takes no arguments, so the POST body is empty. The reply is parsed as UserInfo, not as the
     * UserProfile that the login calls return.
     */
    @POST("user/get_my_infor")
    Observable<BaseResponse<UserInfo>> get_my_infor();

    /**
     * 获取用户档案
     */
    @FormUrlEncoded
    @POST("user/get_profile")
    Observable<BaseResponse<AnchorUserBean>> get_profile(@Field("uid") int uuid, @Field("mid") int mid);


    /**
     * The Java parameter uuid is sent under the form key uid. The ints and doubles are always sent
     * in Java's string form, so a latitude passed as 0 goes out as 0.0 rather than being left out.
     * The reply is parsed as an ArrayList of DynamicRecord even though a single postid is given.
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
     * Multipart upload: every entry of params goes into the URL query string, and each
     * MultipartBody.Part in files goes into the body with the name and headers it was built with.
     * OkHttp will not build a multipart body with no parts, so an empty files list makes the call
     * fail. The overload below posts the same query without parts. uploadCoverImage uses this path
     * and shape too, but parses the reply as BaseEntity instead of ActionTag.
     */
    @Multipart
    @POST("user/updata_Mebackimg")
    Observable<BaseResponse<ActionTag>> updata_Mebackimg(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);


    /**
     * Map-only overload for the same path: params still travel in the query string, over an empty
     * request body. When the request is built, Retrofit rejects a null map, or a null key or value
     * in it, with IllegalArgumentException.
     */
    @POST("user/updata_Mebackimg")
    Observable<BaseResponse<ActionTag>> updata_Mebackimg(@QueryMap Map<String, Object> params);


    /**
     * Sends phone and password as form fields to User/setpwd, keeping the capital U as written.
     * changePassword targets user/reset_pwd and also needs an SMS code, while this call takes
     * none.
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
     * Pages a member's posts. mid is an int and is always sent, while page, pagesize, ptype and
     * currentid are Strings that drop out when null. The reply is an ArrayList of
     * AnchorActionBean.
     */
    @FormUrlEncoded
    @POST("posts/getPostsByMid")
    Observable<BaseResponse<ArrayList<AnchorActionBean>>> getPostsByMid(@Field("page") String page, @Field("pagesize") String pagesize, @Field("ptype") String ptype,
                                                                        @Field("mid") int mid, @Field("currentid") String currentid
    );

    /**
     * Binds a phone with code, type, unionid, whether and a location. It posts to user/bindphone,
     * a different path from bindPhone's user/bind_phone, which sends only phone, code and userid.
     * whether and the two coordinates are primitives, so they are always sent; an unknown location
     * passed as 0 goes out as 0.0.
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

    /**
     * Takes no arguments and reads a BalanceEntity. getWalletRemain, and getBalance in OrderApi,
     * read balances from other paths with different payload types.
     */
    @POST("user/get_now_cion")
    Observable<BaseResponse<BalanceEntity>> get_now_cion();

    /**
     * Sends only nickname to user/update_profile; a null nickname posts an empty form.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_profile6(@Field("nickname") String nickname);

    /**
     * Changes the bound phone using phone and code, and the reply is a plain BaseEntity.
     */
    @FormUrlEncoded
    @POST("user/change_phone")
    Observable<BaseResponse<BaseEntity>> change_phone(@Field("phone") String phone,
                                                      @Field("code") String code);


    /**
     * Form-encoded rather than multipart: only the filepath string, origin and type are sent, with
     * no file bytes. The reply is parsed as PicInfo.
     */
    @FormUrlEncoded
    @POST("user/upload_pic")
    Observable<BaseResponse<PicInfo>> upload_pic(@Field("origin") String origin,
                                                 @Field("type") String type,
                                                 @Field("filepath") String filepath);


    /**
     * Publishes a post with files: params go into the query string and each part goes into the
     * multipart body. As with updata_Mebackimg, an empty files list cannot form a multipart body,
     * so the overload below covers posts without files.
     */
    @Multipart
    @POST("posts/addpostinfo")
    Observable<BaseResponse<BaseEntity>> addpostinfo(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    /**
     * Same path with params only, sent in the query string over an empty POST body.
     */
    @POST("posts/addpostinfo")
    Observable<BaseResponse<BaseEntity>> addpostinfo(@QueryMap Map<String, Object> params);

    /**
     * Posts an empty body and parses a BindingEntity, so the request itself holds no user id.
     */
    @POST("user/check_user_info")
    Observable<BaseResponse<BindingEntity>> check_user_info();

    /**
     * Posts signature to user/update_profile. updateSignature is a separate call that posts
     * user_profile and userid to user/update_signature and parses a menu UserProfile.
     */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResponse<BaseEntity>> update_signature(@Field("signature") String signature);

    /**
     * Sends mid and sval as Strings and reads the data as a bare String rather than an entity.
     */
    @FormUrlEncoded
    @POST("user/set_MIBO_status")
    Observable<BaseResponse<String>> set_MIBO_status(@Field("mid") String mid, @Field("sval") String sval);

    /**
     * Same path and the same three String fields as getFansList. Only the parsed element type
     * differs: FansEntity in an ArrayList here, MyFansBean in a List there.
     */
    @FormUrlEncoded
    @POST("friends/fansList")
    Observable<BaseResponse<ArrayList<FansEntity>>> fansList(@Field("page") String page,
                                                             @Field("pagesize") String pagesize, @Field("uid") String uid);

    /**
     * Query-map feedback without files, read as a String payload. submitFeedback posts to the same
     * path in the same shape but reads a BaseEntity, so the method chosen fixes how the reply is
     * parsed.
     */
    @POST("feeds/feedsback")
    Observable<BaseResponse<String>> feedsback(@QueryMap Map<String, Object> params);


    /**
     * Multipart feedback: params go into the query string and files go in as body parts. An empty
     * files list cannot be built into a multipart body, so the map-only overload above covers
     * feedback without images. submitFeedbackWithImages has this same shape but parses a
     * BaseEntity.
     */
    @Multipart
    @POST("feeds/feedsback")
    Observable<BaseResponse<String>> feedsback(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);


    /**
     * Takes no arguments and posts an empty body, so nothing in the request itself names a level
     * or an amount.
     */
    @POST("user/buy_vip")
    Observable<BaseResponse<BaseEntity>> buy_vip();

    /**
     * Sends oid and click_count as Strings and reads back a DynamicCount. A null click_count is
     * omitted, leaving oid alone in the form.
     */
    @FormUrlEncoded
    @POST("media/click_like")
    Observable<BaseResponse<DynamicCount>> clickLike(@Field("oid") String oid, @Field("click_count") String click_count);


    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("user/send_code")
    Observable<BaseResponse<VerifyCode>> getVerifyCode(@Field("phone") String phone);

    /**
     * Same request as getVerifyCode (used when binding a phone).
     */
    @FormUrlEncoded
    @POST("user/send_code")
    Observable<BaseResponse<VerifyCode>> sendVerifyCode(@Field("phone") String phone);

    /**
     * 手机号注册
     *
     * @param code   短信验证码
     * @param device 2 = android
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<UserProfile>> loginByCode(@Field("phone") String phone, @Field("code") String code,
                                                      @Field("password") String password, @Field("device") int device);

    /**
     * 登录：手机号 + 密码，或 QQ / 微信（qqid / wxid 加昵称和性别）
     *
     * @param sex "0" 男, "1" 女
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<UserProfile>> loginWithAccount(@Field("nick_name") String nick_name, @Field("phone") String phone,
                                                           @Field("sex") String sex, @Field("qqid") String qqid,
                                                           @Field("password") String password, @Field("wxid") String wxid,
                                                           @Field("device") int device);

    /**
     * 通过手机号修改密码
     */
    @FormUrlEncoded
    @POST("user/reset_pwd")
    Observable<BaseResponse<BaseEntity>> changePassword(@Field("phone") String phone, @Field("code") String code,
                                                        @Field("password") String password);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("user/bind_phone")
    Observable<BaseResponse<BaseEntity>> bindPhone(@Field("phone") String phone, @Field("code") String code,
                                                   @Field("userid") String userid);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<BaseResponse<BaseEntity>> requestBlacklist(@Field("userid") int userid, @Field("device") int device);

    /**
     * 上报设备号（渠道、IMEI），结果不使用
     */
    @FormUrlEncoded
    @POST("user/report_device")
    Observable<BaseResponse<BaseEntity>> reportDeviceId(@Field("channel") String channel, @Field("deviceid") String deviceid);

    /**
     * 版本更新信息
     */
    @POST("app/get_version")
    Observable<BaseResponse<VersionCodeBean>> getVersionCode();

    /**
     * Same request as getVersionCode.
     */
    @POST("app/get_version")
    Observable<BaseResponse<VersionCodeBean>> getLatestVersion();

    /**
     * Takes no arguments and posts an empty body; the reply is parsed as AppOuterInfo.
     */
    @POST("app/get_outer_info")
    Observable<BaseResponse<AppOuterInfo>> getAppOuterInfo();

    /**
     * 修改用户信息。Map entries go into the query string.
     */
    @POST("user/update_userinfo")
    Observable<BaseResponse<UserProfile>> updateUserInfo(@QueryMap Map<String, Object> params);

    /**
     * 修改用户信息带头像，头像的 part 名为 "image.jpg"
     */
    @Multipart
    @POST("user/update_userinfo")
    Observable<BaseResponse<UserProfile>> updateUserInfoWithImage(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    /**
     * 用户主页
     *
     * @param userid  当前用户id
     * @param otherid 被查看的用户id
     */
    @FormUrlEncoded
    @POST("user/get_homepage")
    Observable<BaseResponse<com.pelmerex.duozimi.modle.entity.menu.UserProfile>> getUserHomePage(@Field("userid") int userid,
                                                                                               @Field("otherid") int otherid);

    /**
     * 修改个性签名
     */
    @FormUrlEncoded
    @POST("user/update_signature")
    Observable<BaseResponse<com.pelmerex.duozimi.modle.entity.menu.UserProfile>> updateSignature(@Field("user_profile") String user_profile,
                                                                                               @Field("userid") int userid);

    /**
     * 上传主页背景图 image0..，userid 在 query 中
     */
    @Multipart
    @POST("user/updata_Mebackimg")
    Observable<BaseResponse<BaseEntity>> uploadCoverImage(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    /**
     * 我的页面信息
     */
    @FormUrlEncoded
    @POST("user/get_mine_info")
    Observable<BaseResponse<MineInfoBean>> getMineInfo(@Field("userid") String userid, @Field("longitude") String longitude,
                                                       @Field("latitude") String latitude);

    /**
     * 免打扰设置
     *
     * @param im_switch      消息提醒 "0"/"1"
     * @param disturb_switch 免打扰 "0"/"1"
     */
    @FormUrlEncoded
    @POST("user/update_disturb")
    Observable<BaseResponse<BaseEntity>> updateDisturbSetting(@Field("reply_content") String reply_content,
                                                              @Field("im_switch") String im_switch,
                                                              @Field("disturb_switch") String disturb_switch,
                                                              @Field("userid") String userid);

    /**
     * 绑定支付宝账号
     */
    @FormUrlEncoded
    @POST("user/bind_alipay")
    Observable<BaseResponse<BaseEntity>> bindAliAccount(@Field("account") String account, @Field("userid") int userid);

    /**
     * 意见反馈（rmessage, type, userid）
     */
    @POST("feeds/feedsback")
    Observable<BaseResponse<BaseEntity>> submitFeedback(@QueryMap Map<String, Object> params);

    /**
     * 意见反馈带图片 image0..
     */
    @Multipart
    @POST("feeds/feedsback")
    Observable<BaseResponse<BaseEntity>> submitFeedbackWithImages(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    /**
     * 关注
     *
     * @param touserid 被关注的用户id
     */
    @FormUrlEncoded
    @POST("friends/follow")
    Observable<BaseResponse<List<FollowResult>>> follow(@Field("touserid") int touserid, @Field("userid") int userid);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("friends/unfollow")
    Observable<BaseResponse<List<FollowResult>>> unfollow(@Field("touserid") int touserid, @Field("userid") int userid);

    /**
     * Same request as unfollow.
     */
    @FormUrlEncoded
    @POST("friends/unfollow")
    Observable<BaseResponse<List<FollowResult>>> cancelFollow(@Field("touserid") int touserid, @Field("userid") int userid);

    /**
     * 粉丝列表
     */
    @FormUrlEncoded
    @POST("friends/fansList")
    Observable<BaseResponse<List<MyFansBean>>> getFansList(@Field("page") String page,
                                                           @Field("pagesize") String pagesize, @Field("uid") String uid);

    /**
     * 关注列表
     */
    @FormUrlEncoded
    @POST("friends/followList")
    Observable<BaseResponse<List<MyFansBean>>> getFollowList(@Field("page") String page,
                                                             @Field("pagesize") String pagesize, @Field("uid") String uid);

    /**
     * 黑名单列表
     */
    @FormUrlEncoded
    @POST("friends/blackList")
    Observable<BaseResponse<List<MyFansBean>>> getBlackList(@Field("userid") String userid, @Field("page") int page,
                                                            @Field("pagesize") int pagesize);

    /**
     * 加入黑名单
     */
    @FormUrlEncoded
    @POST("friends/add_black")
    Observable<BaseResponse<BaseEntity>> addToBlacklist(@Field("touserid") String touserid, @Field("relationid") String relationid,
                                                        @Field("userid") String userid, @Field("type") String type);

    /**
     * 移出黑名单
     */
    @FormUrlEncoded
    @POST("friends/remove_black")
    Observable<BaseResponse<BaseEntity>> removeFromBlackList(@Field("touserid") String touserid, @Field("userid") String userid);

    /**
     * 加入黑名单，Map entries go into the query string.
     */
    @POST("friends/add_black")
    Observable<BaseResponse<BaseEntity>> addBlacklist(@QueryMap Map<String, Object> params);

    /**
     * 首页列表
     *
     * @param cityname "0" 为不限
     * @param keyword  搜索关键字，空为不搜索
     * @param tabid    标签id
     * @param sorttype 排序方式
     */
    @FormUrlEncoded
    @POST("home/get_list")
    Observable<BaseResponse<HomeData>> getHomeList(@Field("userid") int userid, @Field("longitude") String longitude,
                                                   @Field("latitude") String latitude, @Field("cityname") String cityname,
                                                   @Field("keyword") String keyword, @Field("device") String device,
                                                   @Field("tabid") int tabid, @Field("sorttype") int sorttype,
                                                   @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Same request as getHomeList, with a keyword.
     */
    @FormUrlEncoded
    @POST("home/get_list")
    Observable<BaseResponse<HomeData>> searchHome(@Field("userid") int userid, @Field("longitude") String longitude,
                                                  @Field("latitude") String latitude, @Field("cityname") String cityname,
                                                  @Field("keyword") String keyword, @Field("device") String device,
                                                  @Field("tabid") int tabid, @Field("sorttype") int sorttype,
                                                  @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * 热门标签和搜索历史
     */
    @FormUrlEncoded
    @POST("home/search_tags")
    Observable<BaseResponse<SearchData>> getSearchTags(@Field("userid") int userid, @Field("device") String device,
                                                       @Field("cityname") String cityname, @Field("page") int page,
                                                       @Field("pagesize") int pagesize);

    /**
     * 清空搜索历史
     */
    @FormUrlEncoded
    @POST("home/clear_history")
    Observable<BaseResponse<BaseEntity>> clearSearchHistory(@Field("userid") int userid);

    /**
     * 首页标签
     *
     * @param all 0 = 我显示的标签, 1 = 全部标签
     */
    @FormUrlEncoded
    @POST("label/user_tabs")
    Observable<BaseResponse<List<Label>>> getTabLabels(@Field("device") String device, @Field("userid") int userid,
                                                       @Field("all") int all);

    /**
     * Same request as getTabLabels.
     */
    @FormUrlEncoded
    @POST("label/user_tabs")
    Observable<BaseResponse<List<Label>>> getLabelList(@Field("device") String device, @Field("userid") int userid,
                                                       @Field("all") int all);

    /**
     * 保存首页标签
     *
     * @param labels Label 列表的 JSON
     */
    @FormUrlEncoded
    @POST("label/save_user_tabs")
    Observable<BaseResponse<BaseEntity>> saveLabelList(@Field("labels") String labels, @Field("userid") int userid);

    /**
     * 自定义标签
     */
    @FormUrlEncoded
    @POST("label/create")
    Observable<BaseResponse<BaseEntity>> createTag(@Field("cdate") String cdate, @Field("label_name") String label_name,
                                                   @Field("userid") int userid);

    /**
     * 服务详情
     */
    @FormUrlEncoded
    @POST("service/get_single_detail")
    Observable<BaseResponse<SingleProfile>> getSingleDetail(@Field("singleid") int singleid);

    /**
     * 我发布的服务
     */
    @FormUrlEncoded
    @POST("service/get_list")
    Observable<BaseResponse<List<ServiceListEntity>>> getServiceList(@Field("userid") String userid, @Field("page") int page,
                                                                     @Field("pagesize") int pagesize);

    /**
     * 上架/下架服务
     */
    @FormUrlEncoded
    @POST("service/switch_status")
    Observable<BaseResponse<ServiceListEntity>> switchServiceStatus(@Field("serviceid") int serviceid, @Field("userid") int userid);

    /**
     * Deletes a service by serviceid alone. As an int, serviceid is always sent, 0 included, and
     * unlike switchServiceStatus no userid goes with it.
     */
    @FormUrlEncoded
    @POST("service/delete")
    Observable<BaseResponse<BaseEntity>> deleteService(@Field("serviceid") int serviceid);

    /**
     * Reads a ServiceDetailBean by serviceid, the same payload type that getServiceFee returns
     * from service/get_fee.
     */
    @FormUrlEncoded
    @POST("service/get_detail")
    Observable<BaseResponse<ServiceDetailBean>> getServiceDetail(@Field("serviceid") int serviceid);

    /**
     * 平台服务费说明
     */
    @FormUrlEncoded
    @POST("service/get_fee")
    Observable<BaseResponse<ServiceDetailBean>> getServiceFee(@Field("cityname") String cityname, @Field("labelname") String labelname);

    /**
     * 保存服务（serviceid -1 为新建），Map entries go into the query string.
     */
    @POST("service/save")
    Observable<BaseResponse<BaseEntity>> saveService(@QueryMap Map<String, Object> params);

    /**
     * 保存服务带图片，图片的 part 名为 "image.jpg"
     */
    @Multipart
    @POST("service/save")
    Observable<BaseResponse<BaseEntity>> saveServiceWithImage(@Part List<MultipartBody.Part> files, @QueryMap Map<String, Object> params);

    /**
     * 参考价格曲线
     */
    @FormUrlEncoded
    @POST("service/price_curve")
    Observable<BaseResponse<FeeBean>> getFee(@Field("cityname") String cityname, @Field("citytag") String citytag);

    /**
     * 钱包余额
     */
    @FormUrlEncoded
    @POST("wallet/get_remain")
    Observable<BaseResponse<WalletRemainBean>> getWalletRemain(@Field("device") String device, @Field("userid") String userid);

    /**
     * 提现到支付宝，data 为提示信息
     */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Observable<BaseResponse<String>> withdraw(@Field("alipay_account") String alipay_account, @Field("money") String money,
                                              @Field("phone") String phone, @Field("userid") int userid);

    /**
     * 充值
     *
     * @param pay_type 1 支付宝, 2 微信
     */
    @FormUrlEncoded
    @POST("wallet/recharge")
    Observable<BaseResponse<PayInfo>> createRechargeOrder(@Field("money") String money, @Field("cdate") String cdate,
                                                          @Field("pay_type") int pay_type, @Field("userid") int userid);

    /**
     * 收支明细
     *
     * @param type 1 收入, 2 支出, -1 全部
     */
    @FormUrlEncoded
    @POST("wallet/details")
    Observable<BaseResponse<List<ConsumeDetailBean>>> getConsumeDetails(@Field("type") int type, @Field("userid") int userid,
                                                                        @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * 优惠券
     */
    @FormUrlEncoded
    @POST("wallet/coupons")
    Observable<BaseResponse<List<CouponBean>>> getCouponList(@Field("userid") int userid);

    /**
     * Same request as getCouponList.
     */
    @FormUrlEncoded
    @POST("wallet/coupons")
    Observable<BaseResponse<List<CouponBean>>> getCoupons(@Field("userid") int userid);

    /**
     * 速配状态
     */
    @FormUrlEncoded
    @POST("match/status")
    Observable<BaseResponse<Status>> getMatchStatus(@Field("userid") int userid);

    /**
     * Same request as getMatchStatus.
     */
    @FormUrlEncoded
    @POST("match/status")
    Observable<BaseResponse<Status>> queryMatchStatus(@Field("userid") int userid);

    /**
     * 放弃速配
     */
    @FormUrlEncoded
    @POST("match/give_up")
    Observable<BaseResponse<Status>> giveUpMatch(@Field("userid") int userid);

    /**
     * 发布速配
     *
     * @param start_time 开始时间（秒）
     * @param longtime   持续时间（小时）
     * @param sex        期望的性别
     */
    @FormUrlEncoded
    @POST("match/publish")
    Observable<BaseResponse<List<MatchId>>> publishMatchInfo(@Field("cityname") String cityname, @Field("labelid") int labelid,
                                                             @Field("message_content") String message_content,
                                                             @Field("start_time") long start_time, @Field("longtime") String longtime,
                                                             @Field("address") String address, @Field("sex") int sex,
                                                             @Field("price") String price, @Field("userid") int userid);

    /**
     * 发布速配带图片 image0..，其他参数在 query 中
     */
    @Multipart
    @POST("match/publish")
    Observable<BaseResponse<List<MatchId>>> publishMatchWithImages(@QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> files);

    /**
     * 速配消息
     *
     * @param type 1 当前, 2 历史
     */
    @FormUrlEncoded
    @POST("match/messages")
    Observable<BaseResponse<MatchResponse>> getMatchingMessages(@Field("userid") int userid, @Field("type") int type);

    /**
     * Loads one match into a single MatchDetail using orderid and userid, both ints that are
     * always sent. replyMatchingOrder answers a match with the same two ids plus a status.
     */
    @FormUrlEncoded
    @POST("match/detail")
    Observable<BaseResponse<MatchDetail>> getMatchingDetail(@Field("orderid") int orderid, @Field("userid") int userid);

    /**
     * 回复速配
     *
     * @param status 0 取消, 1 接受
     */
    @FormUrlEncoded
    @POST("match/reply")
    Observable<BaseResponse<List<Message2>>> replyMatchingOrder(@Field("orderid") int orderid, @Field("userid") int userid,
                                                                @Field("status") int status);

    /**
     * 参考价格曲线
     */
    @FormUrlEncoded
    @POST("match/price_curve")
    Observable<BaseResponse<Coordinates>> getPriceCoordinates(@Field("labelid") int labelid, @Field("cityname") String cityname);

}
