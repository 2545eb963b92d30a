package com.pelmerex.duozimi.api.service;

import com.pelmerex.duozimi.api.network.BaseResponse;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.order.ChatMessage;
import com.pelmerex.duozimi.modle.entity.order.SystemMessage;
import com.pelmerex.duozimi.modle.entity.notice.CategoryEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 消息模块接口
 */

public interface MessageApi
{

    /**
     * Like the two-argument markAllRead below. It posts to the same endpoint but also
     * sends msgid, which is always included, even when 0.
     */
    @FormUrlEncoded
    @POST("inbox/edit_allread")
    Observable<BaseResponse<BaseEntity>> markRead(@Field("userid") int userid,
                                                      @Field("type") int type, @Field("msgid") int msgid);

    /**
     * 系统信息
     *
     * @param message_type 消息类型
     * @param page         当前页
     * @param pagesize     页大小
     * @param userid       uid
     */
    @FormUrlEncoded
    @POST("inbox/get_system_message")
    Observable<BaseResponse<List<SystemMessage>>> getOrderMessages(@Field("message_type") int message_type,
                                                                     @Field("page") int page, @Field("pagesize") int pagesize, @Field("userid") int userid,
                                                                     @Field("realtime_latitude") String realtime_latitude, @Field("realtime_longitude") String realtime_longitude);

    /**
     * Same endpoint and fields as getSystemEvaluationMessages, but the payload is parsed as SystemMessage. A
     * null device is left out of the form; the int ids are always sent.
     */
    @FormUrlEncoded
    @POST("inbox/get_mssagebyid")
    Observable<BaseResponse<List<SystemMessage>>> getSystemOrderMessages(@Field("device") String device, @Field("msgid") int msgid,
                                                                 @Field("userid") int userid);

    /**
     * Every value goes in the URL query string even though this is a POST. A null String argument
     * drops that parameter, while the int ones are always sent, 0 included.
     */
    @POST("report/add_report")
    Observable<BaseResponse<BaseEntity>> submitReport(@Query("rtype") String rtype, @Query("report_id") String report_id,
                                                @Query("rmessage") String message, @Query("type") int type, @Query("userid") int userid,
                                                @Query("orderid") int orderid);

    /**
     * Map entries become query parameters through toString(). Retrofit throws
     * IllegalArgumentException for a null key or value.
     */
    @POST("report/add_report")
    Observable<BaseResponse<BaseEntity>> submitReportForm(@QueryMap Map<String, Object> options);

    /**
     * The parts list must hold at least one part, because OkHttp will not build a multipart body
     * with none. Callers without files use the map-only overload.
     */
    @Multipart
    @POST("report/add_report")
    Observable<BaseResponse<BaseEntity>> submitReportWithImages(@QueryMap Map<String, Object> options, @Part List<MultipartBody.Part> parts);

    /**
     * 标为已读
     */
    @FormUrlEncoded
    @POST("inbox/edit_allread")
    Observable<BaseResponse<BaseEntity>> markAllRead(@Field("userid") int userid,
                                                      @Field("type") int type);

    /**
     * 系统信息
     *
     * @param message_type 消息类型
     * @param page         当前页
     * @param pagesize     页大小
     * @param userid       uid
     */
    @FormUrlEncoded
    @POST("inbox/get_system_message")
    Observable<BaseResponse<List<ChatMessage>>> getEvaluationMessages(@Field("message_type") int message_type,
                                                                    @Field("page") int page, @Field("pagesize") int pagesize, @Field("userid") int userid,
                                                                    @Field("realtime_latitude") String realtime_latitude, @Field("realtime_longitude") String realtime_longitude);

    /**
     * Same request as getSystemOrderMessages. Only the element type of the parsed list differs.
     */
    @FormUrlEncoded
    @POST("inbox/get_mssagebyid")
    Observable<BaseResponse<List<ChatMessage>>> getSystemEvaluationMessages(@Field("device") String device, @Field("msgid") int msgid,
                                                                @Field("userid") int userid);


    /**
     * Same request shape as the multipart report overload, so the same at-least-one-part rule
     * applies.
     */
    @Multipart
    @POST("report/add_report")
    Observable<BaseResponse<BaseEntity>> submitReportFormWithImages(@QueryMap Map<String, Object> options, @Part List<MultipartBody.Part> parts);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("inbox/delete_orderbyid")
    Observable<BaseResponse<BaseEntity>> updateStatus(@Field("msgid") int msgid,
                                                      @Field("userid") int userid);

    @POST("report/get_report_classs")
    Observable<BaseResponse<List<CategoryEntity>>> getReportTypes();
}
