/*
 * Presenter that sends post-related API requests and reports their outcomes to a view callback.
 * Most requests follow one pattern: call onComplete on the view, build the call from ApiManager's
 * post API, pass it through RxTransformers.transformResponse, subscribe a MessageSubscriber, and
 * register the subscription with addSubscription; the subscriber calls onReset on both success and
 * failure before handing over data or showing a toast. onDestroy unsubscribes everything
 * registered. The static type fields are shared by every instance.
 */
package com.pelmerex.duozimi.presenter;

import android.view.View;

import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicEvaluation;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicPost;
import com.pelmerex.duozimi.modle.entity.dynamic.EvaluationDetail;
import com.pelmerex.duozimi.presenter.view.DynamicCallback;
import com.pelmerex.duozimi.presenter.view.DynamicListCallback;
import com.pelmerex.duozimi.presenter.view.RefreshCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class DynamicPresenter extends BasePresenter {

    /**
     * Public and static, so a value set through setDynamicType is seen by every presenter and by
     * any other class reading it.
     */
    public static int dynamicType = 0;
    public static int sortType = 0;
    public static int modeOne = 1;
    public static int modeTwo = 2;

    private DynamicCallback dynamicView;
    private RefreshCallback resultView;
    private DynamicListCallback listView;

    public static void setDynamicType(int dynamicType) {
        DynamicPresenter.dynamicType = dynamicType;
    }

    public static int getDynamicType() {
        return dynamicType;
    }

    /**
     * Each constructor sets only one callback and leaves the others null. Methods that use
     * dynamicView need this constructor, publishDynamic and publishDynamicWithImages need the RefreshCallback
     * one, and loadTopics needs the DynamicListCallback one.
     */
    public DynamicPresenter(DynamicCallback callback) {
        this.dynamicView = callback;
    }

    public DynamicPresenter(RefreshCallback callback) {
        this.resultView = callback;
    }

    public DynamicPresenter(DynamicListCallback callback) {
        this.listView = callback;
    }

    public void showText(String msg, String pos) {
        // Forwards straight to the view without a network request.
        dynamicView.onMessage(msg, pos);
    }

    public void showItem(int pos, View view, String likeCount, int followed, int uid, String posCount) {
        dynamicView.onItemClick(pos, view, likeCount, followed, uid, posCount);
    }

    public void deleteDynamic(int pos, int post) {
        // Both callbacks below call onReset, pairing it with this onComplete whatever the outcome.
        dynamicView.onComplete();
        addSubscription(ApiManager.getInstance().getPostApi().likePost(post, UserInfo.getInstance().getSex()).compose(RxTransformers
                .transformResponse()).subscribe(new MessageSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity itemData) {
                // On success the position goes to onState before the reset.
                dynamicView.onState(pos);
                dynamicView.onReset();
            }

            @Override
            protected void showMessage(String msg) {
                dynamicView.onReset();
                ToastUtils.showToast(msg);
            }
        }));
    }

    public void likeDynamic(int pos, int uid, int flag) {
        dynamicView.onComplete();
        addSubscription(ApiManager.getInstance().getPostApi().unfollowUser(uid, flag).compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity itemData) {
                        dynamicView.onReset();
                        // The follow state passed to onCount is 0 here and 1 in markFollowed, so
                        // the view tells the two results apart by the second argument.
                        dynamicView.onCount(pos, 0);
                    }

                    @Override
                    protected void showMessage(String msg) {
                        dynamicView.onReset();
                        ToastUtils.showToast(msg);
                    }
                }));
    }

    public void markFollowed(int pos, long uid, int type, int sourceType, int likeType, int followedId, int orderType) {
        dynamicView.onComplete();
        addSubscription(ApiManager.getInstance().getPostApi().followUser(uid, type, sourceType, likeType, followedId,
                orderType).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity itemData) {
                dynamicView.onReset();
                dynamicView.onCount(pos, 1);
            }

            @Override
            protected void showMessage(String msg) {
                dynamicView.onReset();
                ToastUtils.showToast(msg);
            }
        }));
    }

    public void loadDynamicList(String position, int type, String sex, String age, int mode, int rank, int topic, int
            support) {
        dynamicView.onComplete();
        // All eight filter arguments go to getPostList unchanged; on success the received list
        // goes to onLoaded after onReset.
        addSubscription(ApiManager.getInstance().getPostApi().getPostList(position, type, sex, age, mode, rank, topic,
                support).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<ArrayList<DynamicPost>>() {
            @Override
            protected void onSuccess(ArrayList<DynamicPost> itemData) {
                dynamicView.onReset();
                dynamicView.onLoaded(itemData);
            }

            @Override
            protected void showMessage(String msg) {
                dynamicView.onReset();
                // Only this failure handler also calls onPrepare, after onReset and before the
                // toast.
                dynamicView.onPrepare();
                ToastUtils.showToast(msg);
            }
        }));
    }

    public void publishDynamic(String title, long uid, String content, Double lat, Double lng, int select, int shield,
                               int type) {
        // Publishing sends no onComplete and onReset pair; success maps to onRefresh, and failure
        // maps to onLoadMore plus a toast, so the view has to read those two callbacks as publish
        // outcomes.
        addSubscription(ApiManager.getInstance().getPostApi().publishPost(title, uid, content, lat, lng, select, shield, type)
                .compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity result) {
                resultView.onRefresh();
            }

            @Override
            protected void showMessage(String msg) {
                resultView.onLoadMore();
                ToastUtils.showToast(msg);
            }
        }));
    }

    public void publishDynamicWithImages(Map<String, Object> params, List<MultipartBody.Part> parts) {
        // Same outcome mapping as publishDynamic, but for a multipart upload of the given form
        // fields and image parts.
        addSubscription(ApiManager.getInstance().getPostApi().uploadPost(params, parts).compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {
                        resultView.onRefresh();
                    }

                    @Override
                    protected void showMessage(String msg) {
                        resultView.onLoadMore();
                        ToastUtils.showToast(msg);
                    }
                }));
    }

    public void addComment(int pos, long id, int uid, String content, int src, int type, int parent, int mode, String
            strFormat) {
        dynamicView.onComplete();
        // pos and strFormat are not sent; they are only handed back to the view on success.
        addSubscription(ApiManager.getInstance().getPostApi().addComment(id, uid, content, src, type, parent, mode).compose
                (RxTransformers.transformResponse()).subscribe(new MessageSubscriber<List<EvaluationDetail>>() {
            @Override
            protected void onSuccess(List<EvaluationDetail> itemData) {
                dynamicView.onReset();
                // Only mode 2 keeps the parent id for the view: mode 2 with parent 15 gives pid
                // 15, while any other mode gives 0, although parent is sent in the request either
                // way.
                int pid = mode == 2 ? parent : 0;
                dynamicView.onItemChange(pos, content, UserInfo.getInstance().getSex(), UserInfo.getInstance()
                        .getIdType(), itemData.get(0).getEvaluationId(), mode, strFormat, pid);
            }

            @Override
            protected void showMessage(String msg) {
                dynamicView.onReset();
                ToastUtils.showToast(msg);
            }
        }));
    }

    public void showNotice(int id, String stateUp, int state) {
        // Forwards to the view without a request.
        dynamicView.onItemUpdate(id, stateUp, state);
    }

    public void loadTopics() {
        // This path reports through listView: showLoading comes first, then onEmpty in both
        // outcomes before onLoaded or onFailed.
        listView.showLoading();
        addSubscription(ApiManager.getInstance().getPostApi().getTopics(UserInfo.getInstance().getSex()).compose(RxTransformers
                .transformResponse()).subscribe(new MessageSubscriber<List<DynamicEvaluation>>() {
            @Override
            protected void onSuccess(List<DynamicEvaluation> itemList) {
                listView.onEmpty();
                listView.onLoaded(itemList);
            }

            @Override
            protected void showMessage(String msg) {
                listView.onEmpty();
                listView.onFailed(msg);
            }
        }));
    }

    public void updatePraise(int id, int count, int type) {
        dynamicView.onComplete();
        // Only type and the user's sex are sent; id and count go back to the view through onDelta
        // on success.
        addSubscription(ApiManager.getInstance().getPostApi().updatePraise(type, UserInfo.getInstance().getSex()).compose
                (RxTransformers.transformResponse()).subscribe(new MessageSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity itemData) {
                dynamicView.onReset();
                dynamicView.onDelta(id, count);
            }

            @Override
            protected void showMessage(String msg) {
                // Here the toast comes before onReset, the reverse of the other failure handlers.
                ToastUtils.showToast(msg);
                dynamicView.onReset();
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Cancels the requests registered through addSubscription; the callback fields are left as
        // they are.
        unsubscribeAll();
    }

}
