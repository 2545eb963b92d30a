/*
 * Declares order calls for Retrofit, which builds the implementation. Each method is an HTTP POST
 * whose Observable, from the RxJava call adapter, sends nothing until subscribed and sends a new
 * request on each subscription. Most methods send form-encoded fields; getCloseInfos takes no
 * parameters and posts an empty body. Paths without a leading slash resolve under the base URL's
 * path, while those starting with /api/ resolve from the host root and skip any base path. Int and
 * double fields are always sent, zero included, but a null String field is left out of the form.
 * The two cancelOrder overloads share a name but post to different paths, so the argument count
 * picks the endpoint.
 */
package com.pelmerex.duozimi.api.service;

import com.pelmerex.duozimi.api.network.BaseResponse;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.order2.BalanceInfo;
import com.pelmerex.duozimi.modle.entity.order2.CloseInfo;
import com.pelmerex.duozimi.modle.entity.order2.OrderDetailBundle;
import com.pelmerex.duozimi.modle.entity.order2.OrderFrontPage;
import com.pelmerex.duozimi.modle.entity.order2.OrderListData;
import com.pelmerex.duozimi.modle.entity.order2.PlaceOrder;
import com.pelmerex.duozimi.modle.entity.tag.FirstTagBean;
import com.pelmerex.duozimi.module.pay.PayInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 订单接口
 */

public interface OrderApi {
    /**
     * Shares its endpoint and field with getOrderFrontPage. This one reads the payload as
     * PlaceOrder, the other as OrderFrontPage.
     */
    @FormUrlEncoded
    @POST("order/get_orderpagelabel")
    Observable<BaseResponse<PlaceOrder>> get_orderpagelabel(@Field("sing_id") int sing_id);

    /**
     * 编辑订单
     *
     * @param orderid 订单id
     */
    @FormUrlEncoded
    @POST("order/edit_orderoperate")
    Observable<BaseResponse<List<PlaceOrder>>> updateOrderState(@Field("orderid") int orderid,
                                                                 @Field("status") int status, @Field("userid") int userid);

    /**
     * Returns a PayInfo, the same payload type that createRechargeOrder in UserApi2 returns. money
     * is an int, so an amount with a fractional part cannot be sent, and its unit is set by the
     * server. ticket is also an int and goes out even when 0, while a null orderno drops out of
     * the form. The path starts with a capital W and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("Wallet/OrderPay")
    Observable<BaseResponse<PayInfo>> createPayment(@Field("money") int money,
                                               @Field("pay_info") int pay_info, @Field("orderid") int orderid,
                                               @Field("orderno") String orderno, @Field("userid") int userid, @Field("ticket") int ticket);


    /**
     * 获取列表
     *
     * @param page     当前页
     * @param pagesize 页大小
     * @param type     订单状态
     * @param userid   uid
     */
    @FormUrlEncoded
    @POST("order/get_orderlistsbyid")
    Observable<BaseResponse<ArrayList<OrderListData>>> getOrderList(@Field("dclass") int dclass, @Field("device") String device,
                                                                          @Field("page") int page, @Field("pagesize") int pagesize,
                                                                          @Field("type") int type, @Field("userid") int userid);

    /**
     * 获取关闭类型
     */
    @POST("/api/order/get_order_closetype")
    Observable<BaseResponse<List<CloseInfo>>> getCloseInfos();

    /**
     * 获取余额
     */
    @FormUrlEncoded
    @POST("/api/user/show_balance")
    Observable<BaseResponse<BalanceInfo>> getBalance(@Field("device") String device, @Field("userid") int userid);

    /**
     * Fetches one order's detail as a single OrderDetailBundle rather than a list like
     * getOrderList. device is a String and is omitted when null, whereas orderid and userid are
     * ints and always go out.
     */
    @FormUrlEncoded
    @POST("order/get_orderbyid")
    Observable<BaseResponse<OrderDetailBundle>> getOrderDetail(@Field("device") String device, @Field("orderid") int orderid,
                                                              @Field("userid") int userid);

    /**
     * 订单评价
     *
     * @param message     评论信息
     * @param orderid     orderid
     * @param userid      当前用户id
     * @param isanonymous 是否匿名
     */
    @FormUrlEncoded
    @POST("order/add_appraise")
    Observable<BaseResponse<BaseEntity>> evaluateOrder(@Field("message") String message,
                                                      @Field("orderid") int orderid,
                                                      @Field("score") int score,
                                                      @Field("userid") int userid,
                                                      @Field("isanonymous") int isanonymous);

    /**
     * Loads the tag tree as an ArrayList of FirstTagBean. The leading slash sends it from the host
     * root under /api/, not under the base URL's path. A null area_name is dropped from the form,
     * leaving device on its own.
     */
    @FormUrlEncoded
    @POST("/api/service/select_alllabels")
    Observable<BaseResponse<ArrayList<FirstTagBean>>> getTagList(@Field("device") String device,
                                                                       @Field("area_name") String area_name);


    /**
     * 添加订单
     *
     * @param address    地址
     * @param begintime  开始时间
     * @param hoursnum   时间长度
     * @param message    发送的消息
     * @param userid     用户id
     * @param latitudes  纬度
     * @param longitude  经度
     */
    @FormUrlEncoded
    @POST("order/add_order")
    Observable<BaseResponse<PlaceOrder>> placeOrder(@Field("address") String address,
                                                   @Field("begintime") String begintime,
                                                   @Field("hoursnum") int hoursnum,
                                                   @Field("message") String message,
                                                   @Field("singleid") int singleid,
                                                   @Field("userid") int userid,
                                                   @Field("latitudes") double latitudes,
                                                   @Field("longitude") double longitude);

    /**
     * Reads the same reply as get_orderpagelabel but parses it into OrderFrontPage. sing_id is an
     * int, so 0 is sent rather than omitted.
     */
    @FormUrlEncoded
    @POST("order/get_orderpagelabel")
    Observable<BaseResponse<OrderFrontPage>> getOrderFrontPage(@Field("sing_id") int sing_id);

    /**
     * 根据时间关闭订单
     */
    @FormUrlEncoded
    @POST("/api/order/ordertime_close")
    Observable<BaseResponse<BaseEntity>> updateOrderStatus(@Field("orderid") int orderid,
                                                         @Field("type") int type, @Field("userid") int userid);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("/api/order/delete_orderbyid")
    Observable<BaseResponse<BaseEntity>> cancelOrder(@Field("orderid") int orderid);

    /**
     * 更新订单状态（撤消/拒单/关闭）
     */
    @FormUrlEncoded
    @POST("/api/order/edit_orderoperate_close")
    Observable<BaseResponse<BaseEntity>> cancelOrder(@Field("orderid") int orderid,
                                                                 @Field("status") int status, @Field("userid") int userid);
}
