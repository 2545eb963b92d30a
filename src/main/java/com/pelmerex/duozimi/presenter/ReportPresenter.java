/*
 * Sends complaint, feedback, message-list and read-marking requests through ApiManager and reports
 * each outcome to the caller. Every method follows one path: it builds the API observable, applies
 * RxTransformers.transformResponse, subscribes with a MessageSubscriber whose onSuccess and
 * showMessage overrides forward to a DataCallback, ListCallback or ItemCallback, and hands the
 * subscription to addSubscription. Because of that, onDestroy can cancel every pending request at
 * once. Several requests also read ids and balances from the UserInfo singleton. The two
 * read-marking methods call no callback and instead post Integer events on the default EventBus.
 */
package com.pelmerex.duozimi.presenter;

import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.notice.CategoryEntity;
import com.pelmerex.duozimi.modle.entity.order.ChatMessage;
import com.pelmerex.duozimi.modle.entity.order.SystemMessage;
import com.pelmerex.duozimi.presenter.view.DataCallback;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.presenter.view.ListCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * ReportPresenter : 投诉 mvp处理类
 */

public class ReportPresenter extends BasePresenter {
    public static int TYPE_SEVENTEEN = 17;
    public static int TYPE_EIGHTEEN = 18;
    /**
     * Posted as Integer events by markAllRead and markMessagesRead: TYPE_257 when pointstype is 1
     * and TYPE_258 when it is 3.
     */
    public static int TYPE_257 = 257;
    public static int TYPE_258 = 258;
    /**
     * Passed as the item code to ItemCallback.onItemLoaded, with a null item, after submitReport,
     * submitReportWithImages, submitFeedback or submitFeedbackWithImages succeeds.
     */
    public static int TYPE_4097 = 4097;
    public static int TYPE_4098 = 4098;
    public static int TYPE_ONE = 1;
    public static int TYPE_THREE = 3;

    @Override
    public void onDestroy() {
        // Cancels all requests still in flight, so none of the callbacks below fire after this
        // call. A request made later creates a fresh CompositeSubscription through
        // addSubscription.
        unsubscribeAll();
    }

    public void updateStatus(final DataCallback callback, int ios_uuid) {
        // Sends ios_uuid together with UserInfo.getSex(). The BaseEntity reply carries no data, so
        // success is reported to the view as onEmpty. A failure calls onLoadFailed and then shows
        // the message as a toast.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .updateStatus(ios_uuid, UserInfo.getInstance().getSex())
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                          callback.onEmpty();
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onLoadFailed();
                        ToastUtils.showToast(message);
                    }
                }));
    }

    public void loadOrderList(final DataCallback callback, int limit, int lastdate, int nodate) {
        // The first query argument is fixed at 1. Paging is driven by limit, lastdate and nodate,
        // and both balances are read from UserInfo at the moment of the call.
        int notload = 1;
        // The list is delivered through onFirstLoaded, so the view treats it as a fresh first page
        // rather than an appended one.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .getOrderMessages(notload,limit,lastdate,nodate,UserInfo.getInstance().getFrozenBalance(),UserInfo.getInstance().getBalance())
                .compose(RxTransformers.<List<SystemMessage>>transformResponse())
                .subscribe(new MessageSubscriber<List<SystemMessage>>() {
                    @Override
                    protected void onSuccess(List<SystemMessage> systemMessage) {
                         callback.onFirstLoaded(systemMessage);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onLoadFailed();
                        ToastUtils.showToast(message);
                    }
                }));

    }

    public void loadEvaluationList(final DataCallback callback, int limit, int lastdate, int systemonly) {
        // The first query argument is fixed at 3. The result goes to onMoreLoaded, so the view
        // appends it to what it already shows. On failure the toast is shown before onLoadFailed,
        // which is the reverse of the order used in the other loaders.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .getEvaluationMessages(3,limit,lastdate,systemonly,UserInfo.getInstance().getFrozenBalance(),UserInfo.getInstance().getBalance())
                .compose(RxTransformers.<List<ChatMessage>>transformResponse())
                .subscribe(new MessageSubscriber<List<ChatMessage>>() {
                    @Override
                    protected void onSuccess(List<ChatMessage> evaluationLists) {
                          callback.onMoreLoaded(evaluationLists);
                    }

                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                        callback.onLoadFailed();
                    }
                }));

    }

    public void loadItemsForAndroid(final DataCallback callback, int limit ) {
        // Requests system messages for the fixed platform string "android", limited to limit
        // entries and keyed by UserInfo.getSex(). The result replaces the list through
        // onFirstLoaded.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .getSystemOrderMessages("android" ,limit,UserInfo.getInstance().getSex())
                .compose(RxTransformers.<List<SystemMessage>>transformResponse())
                .subscribe(new MessageSubscriber<List<SystemMessage>>() {
                    @Override
                    protected void onSuccess(List<SystemMessage> systemMessage) {
                         callback.onFirstLoaded(systemMessage);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onLoadFailed();
                        ToastUtils.showToast(message);
                    }
                }));
    }


    public void loadEvaluationForAndroid(final DataCallback callback, int limit) {
        // Takes the same platform, limit and user arguments as loadItemsForAndroid, but asks for
        // evaluation messages and appends them through onMoreLoaded.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .getSystemEvaluationMessages("android",limit,UserInfo.getInstance().getSex())
                .compose(RxTransformers.<List<ChatMessage>>transformResponse())
                .subscribe(new MessageSubscriber<List<ChatMessage>>() {
                    @Override
                    protected void onSuccess(List<ChatMessage> evaluationLists) {
                          callback.onMoreLoaded(evaluationLists);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onLoadFailed();
                        ToastUtils.showToast(message);
                    }
                }));
    }

    public void loadCategories(final ListCallback callback) {
        // Loads the complaint categories. A failure passes the message text to
        // ListCallback.onFailed and shows no toast, so the view decides how to present it.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .getReportTypes()
                .compose(RxTransformers.<List<CategoryEntity>>transformResponse())
                .subscribe(new MessageSubscriber<List<CategoryEntity>>() {
                    @Override
                    protected void onSuccess(List<CategoryEntity> categories) {
                        callback.onLoaded(categories);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onFailed(message);
                    }
                }));
    }

    /**
     *  提交投诉
     */
    public void submitReport(final ItemCallback callback, String reportId, String message, String rtype, int type, int userId, int orderId) {
        // The API call receives rtype first and reportId second, which differs from this method's
        // own parameter order. Success shows a toast and reports TYPE_4097. A failure only
        // forwards the message to onItemMessage.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .submitReport(rtype, reportId, message, type, userId, orderId)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        ToastUtils.showToast("投诉成功");
                        callback.onItemLoaded(TYPE_4097,null);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);
                    }
                }));
    }

    /**
     *  带图片提交投诉
     */
    public void submitReportWithImages(final ItemCallback callback, String reportId, String message, String rtype, int type, int userId, int orderId, List<MultipartBody.Part> partList) {
        // The text fields are collected under the server's field names, for example message is
        // sent as "rmessage" and userId as "userid". The images travel separately as partList in
        // the same multipart request.
        Map<String, Object> params = new HashMap<>();
        params.put("rtype", rtype);
        params.put("type", type);
        params.put("userid", userId);
        params.put("rmessage", message);
        params.put("report_id", reportId);
        params.put("orderid", orderId);

        addSubscription(ApiManager.getInstance().getWalletApi()
                .submitReportWithImages(params, partList)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        ToastUtils.showToast("投诉成功");
                        callback.onItemLoaded(TYPE_4097,null);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);
                    }
                }));
    }

    /**
     *不带图片 提交
     */
    public void submitReportForm(final ItemCallback callback,Map<String, Object> params) {

        // The caller builds the complete field map. Success is reported as item code 0 with no
        // toast, unlike submitReport, which shows a toast and reports TYPE_4097.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .submitReportForm(params)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        callback.onItemLoaded(0,null);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);
                    }
                }));
    }

    /**
     *带图片 提交
     */
    public void submitReportFormWithImages(final ItemCallback callback,Map<String, Object> params,  List<MultipartBody.Part> partList) {
        // Works the same way as submitReportForm, but sends partList alongside the caller's field
        // map. Success is again reported as code 0 without a toast.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .submitReportFormWithImages(params, partList)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        callback.onItemLoaded(0,null);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);
                    }
                }));
    }

    /**
     *  提交信息反馈
     */
    public void submitFeedback(final ItemCallback callback, String message, int type, int userId) {
        // Feedback goes through the user API instead of the wallet API. The "type" field is always
        // sent as the constant 2. Success shows a toast and reports TYPE_4097.
        Map<String, Object> params = new HashMap<>();
        params.put("rmessage", message);
        params.put("type", 2);
        params.put("userid", userId);
        addSubscription(ApiManager.getInstance().getUserApi()
                .submitFeedback(params)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        ToastUtils.showToast("反馈成功");
                        callback.onItemLoaded(TYPE_4097,null);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);
                    }
                }));
    }

    /**
     *  提交信息反馈
     */
    public void submitFeedbackWithImages(final ItemCallback callback, String message, int type, int userId, List<MultipartBody.Part> partList) {
        // Builds the same three fields as submitFeedback and sends partList with them as a
        // multipart upload. The success and failure handling is identical to submitFeedback.
        Map<String, Object> params = new HashMap<>();
        params.put("rmessage", message);
        params.put("type", 2);
        params.put("userid", userId);

        addSubscription(ApiManager.getInstance().getUserApi()
                .submitFeedbackWithImages(params, partList)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        ToastUtils.showToast("反馈成功");
                        callback.onItemLoaded(TYPE_4097,null);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);
                    }
                }));
    }

    /**
     * 消息已读
     */
    public void markAllRead(int userid,int pointstype) {
        // Success shows a toast and then posts TYPE_257 for pointstype 1 or TYPE_258 for
        // pointstype 3. Any other pointstype posts nothing. A failure only shows the message as a
        // toast.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .markAllRead(userid,pointstype)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        ToastUtils.showToast("全部已读成功");
                        if (pointstype == 1){
                            org.greenrobot.eventbus.EventBus.getDefault().post(Integer.valueOf(TYPE_257));
                        } else  if (pointstype == 3){
                            org.greenrobot.eventbus.EventBus.getDefault().post(Integer.valueOf(TYPE_258));
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
    }
    /**
     * 消息已读
     */
    public void markMessagesRead(int userid,int pointstype,int psu) {
        // Uses the same event mapping as markAllRead, with the psu argument forwarded to markRead,
        // but shows no success toast. The showMessage override has an empty body, so a failure
        // produces neither a toast nor an event.
        addSubscription(ApiManager.getInstance().getWalletApi()
                .markRead(userid,pointstype,psu)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        if (pointstype == 1){
                            org.greenrobot.eventbus.EventBus.getDefault().post(Integer.valueOf(TYPE_257));
                        } else  if (pointstype == 3){
                            org.greenrobot.eventbus.EventBus.getDefault().post(Integer.valueOf(TYPE_258));
                        }
                    }

                    @Override
                    protected void showMessage(String message) {

                    }
                }));
    }
}
