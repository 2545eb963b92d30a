/*
 * Shows the signed-in user's followed accounts as a paged list, five per request, in a
 * RecyclerView inside a SpringView. Pulling down reloads from page 1, pulling up asks for the next
 * page, and each successful page is appended to fansList, which the adapter renders. Each row can
 * unfollow or blacklist its account; both send a request and drop the row only after success.
 * fansList and pageIndex are shared by the refresh listener, onResume and the request callbacks.
 * The callbacks step pageIndex back when a page comes back empty or fails.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.menu.FollowResult;
import com.pelmerex.duozimi.modle.entity.mine.MyFansBean;
import com.pelmerex.duozimi.module.mine.adapter.FansAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.springview.SpringFooter;
import com.pelmerex.duozimi.widgets.springview.SpringHeader;
import com.pelmerex.duozimi.widgets.springview.SpringView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的  关注
 */
public class MyFollowActivity extends BaseAppActivity {

    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_tv_follow)
    TextView mineTvFollow;
    @Bind(R.id.mine_rv_follow)
    RecyclerView mineRvFollow;
    @Bind(R.id.mine_sv_follow)
    SpringView mineSvFollow;
    @Bind(R.id.mine_tv_black)
    TextView mineTvBlack;
    private static final String LOG_TAG = "MyFollowActivity--";
    /**
     * The adapter is built on this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<MyFansBean> fansList = new ArrayList<>();
    private FansAdapter fansAdapter;
    private UserInfo userManager;
    /**
     * One-based page number sent to getFollowList. Example: after pages 1 to 3 have loaded, a load
     * more sets 4; if page 4 is empty or fails, the callback sets it back to 3, so the next load
     * more asks for 4 again.
     */
    private int pageIndex = 1;
    private static final String FOLLOW_TYPE = "follow";

    /**
     * Starts the screen with no extras; it needs no input from the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyFollowActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The user's sex from this instance is sent with every request on this screen.
        userManager = UserInfo.getInstance();
        mineRvFollow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fansAdapter = new FansAdapter(this, fansList, FOLLOW_TYPE);
        mineRvFollow.setAdapter(fansAdapter);
        mineSvFollow.setType(SpringView.SpringType.FOLLOW);
        mineSvFollow.setHeader(new SpringHeader(this));
        mineSvFollow.setFooter(new SpringFooter(this));
        mineSvFollow.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page, list and adapter are reset before the request, so the reloaded first page
                // does not append to stale rows.
                pageIndex = 1;
                fansList.clear();
                fansAdapter.notifyDataSetChanged();
                loadFollowList();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; loadFollowList's callbacks undo it on an empty
                // or failed page.
                pageIndex++;
                loadFollowList();
            }
        });

        fansAdapter.setOnDeleteListener(new FansAdapter.OnDeleteListener() {
            @Override
            public void onDelete(MyFansBean bean) {
                // 取消关注
                unfollow(bean);
            }
        });
        fansAdapter.setOnBlackListener(new FansAdapter.OnBlackListener() {
            @Override
            public void onBlack(MyFansBean bean) {//加入黑名单
                addToBlacklist(bean);
            }
        });
    }

    //加入黑名单
    private void addToBlacklist(final MyFansBean bean) {
        // Ids and sex are turned into strings by concatenation with an empty string; FOLLOW_TYPE
        // is sent as the last argument.
        addSubscription(ApiManager.getInstance().getUserApi().addToBlacklist("" + bean.userId, "" + bean.relationId, "" + userManager.getSex(), FOLLOW_TYPE)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // List.remove(Object) removes the first element equal to bean, using
                        // MyFansBean's equals.
                        fansList.remove(bean);
                        fansAdapter.notifyDataSetChanged();
                        ToastUtils.showToast("加入黑名单成功");
                    }

                    @Override
                    protected void showMessage(String msg) {
                        super.showMessage(msg);
                    }
                }));

    }


    //取消关注
    private void unfollow(final MyFansBean myFans) {
        // Unlike addToBlacklist, userId and sex are passed as they are, not turned into strings.
        addSubscription(ApiManager.getInstance().getUserApi().cancelFollow(myFans.userId, userManager.getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<List<FollowResult>>() {
                    @Override
                    protected void onSuccess(List<FollowResult> followResults) {
                        // The row is removed only after the server confirms; on failure the list
                        // is left unchanged.
                        fansList.remove(myFans);
                        fansAdapter.notifyDataSetChanged();
                        ToastUtils.showToast("删除成功");
                        Log.i(LOG_TAG, "onSucc:----- ");
                    }

                    @Override
                    protected void showMessage(String msg) {
                        super.showMessage(msg);
                        Log.i(LOG_TAG, "onFail:---- ");
                    }
                }));
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Runs on the first display and on every return to this screen, for example back from
     * BlackActivity. It always reloads from page 1, which is why initData loads nothing. The page
     * timer started here is ended in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "我的关注");
        pageIndex = 1;
        fansList.clear();
        fansAdapter.notifyDataSetChanged();
        loadFollowList();
    }

    private void loadFollowList() {
        // The page size is fixed at "5".
        addSubscription(ApiManager.getInstance().getUserApi().getFollowList("" + pageIndex, "5", "" + userManager.getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<List<MyFansBean>>() {
                    @Override
                    protected void onSuccess(List<MyFansBean> myFansBeen) {
                        // Called on both success and failure, so the header or footer animation
                        // stops in either case.
                        mineSvFollow.finishRefreshAndLoad();
                        // On a null or empty page nothing is appended and a later pageIndex
                        // steps back.
                        if (myFansBeen != null && myFansBeen.size() > 0) {
                            fansList.addAll(myFansBeen);
                            fansAdapter.notifyDataSetChanged();
                        } else {
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            // Also shown when page 1 is empty, that is, when the user follows
                            // nobody.
                            ToastUtils.showToast("没有更多数据了");
                        }
                    }

                    @Override
                    protected void showMessage(String msg) {
                        mineSvFollow.finishRefreshAndLoad();
                        // Same guard as the empty-page branch: pageIndex never drops below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        super.showMessage(msg);
                        // The message is shown as a toast here as well as being passed to the
                        // superclass.
                        ToastUtils.showToast(msg);
                    }
                }));
    }

    /**
     * Invoked by the binder's debounced listeners; the back icon closes the screen and the
     * blacklist text opens BlackActivity.
     */
    @OnClick({R.id.mine_iv_back, R.id.mine_tv_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.mine_tv_black:
                //黑名单
                BlackActivity.start(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page label as onPageStart in onResume, so the two calls pair up.
        TCAgent.onPageEnd(this, "我的关注");
    }
}
