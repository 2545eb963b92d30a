/*
 * Shows the current user's fans in a RecyclerView inside a SpringView that supports
 * pull-to-refresh and pull-up loading. fansList is shared with FansAdapter: loadFans appends each
 * fetched page to it and notifies the adapter. pageIndex tracks the page to request and is stepped
 * back, never below 1, when a page comes back empty or the request fails. Row buttons call back
 * into follow or unfollow, which on success flip the row's followState and restyle its button.
 * Delete and blacklist taps only show toasts.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class MyFansActivity extends BaseAppActivity {


    private static final String LOG_TAG = "MyFansActivity--";
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    //我的关注粉丝
    @Bind(R.id.mine_tv_follow)
    TextView mineTvFollow;
    @Bind(R.id.mine_rv_follow)
    RecyclerView mineRvFollow;
    //刷新View
    @Bind(R.id.mine_sv_follow)
    SpringView mineSvFollow;
    @Bind(R.id.mine_tv_black)
    TextView mineTvBlack;

    private FansAdapter adapter;
    /**
     * The same list instance is handed to FansAdapter, so it is changed in place with clear and
     * addAll, followed by notifyDataSetChanged, rather than replaced.
     */
    private List<MyFansBean> fansList = new ArrayList<>();

    /**
     * Supplies the sex value sent with every request. It is set in initViews, so requests need
     * that to have run first.
     */
    private UserInfo userManager;


    /**
     * Passed to FansAdapter as its list type.
     */
    private static final String fansType = "fans";//粉丝

    /**
     * One-based number of the last page requested. Each request asks for 5 items.
     */
    private int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        //我的粉丝，隐藏黑名单
        mineTvBlack.setVisibility(View.GONE);
        mineTvFollow.setText("我的粉丝");
        //初始化
        userManager = UserInfo.getInstance();
        //初始化控件
        mineRvFollow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FansAdapter(this, fansList, fansType);
        mineRvFollow.setAdapter(adapter);
        //删除按钮点击事件
        adapter.setOnDeleteListener(new FansAdapter.OnDeleteListener() {
            @Override
            public void onDelete(MyFansBean bean) {
                ToastUtils.showToast("点了删除");
            }
        });

        //黑名单点击事件
        adapter.setOnBlackListener(new FansAdapter.OnBlackListener() {
            @Override
            public void onBlack(MyFansBean bean) {
                ToastUtils.showToast("点了黑名单");
            }
        });

        //点击关注事件
        adapter.setOnFollowListener(new FansAdapter.OnFollowListener() {

            @Override
            public void onFollow(MyFansBean bean, Button button) {
                // A state of 0 sends follow and a state of 1 sends unfollow. Each success writes
                // the opposite value back, so the next tap toggles. Any other value is ignored.
                if (0 == bean.followState) {//关注
                    follow(bean, button);
                } else if (1 == bean.followState) {//取消
                    unfollow(bean, button);
                }
            }
        });

    }

    //关注网络请求
    private void follow(final MyFansBean bean, final Button button) {

        // The request carries the fan's userId and the current user's sex. The result list is not
        // read; only success matters.
        addSubscription(ApiManager.getInstance().getUserApi()
                .follow(bean.userId, userManager.getSex())
                .compose(RxTransformers.<List<FollowResult>>transformResponse())
                .subscribe(new MessageSubscriber<List<FollowResult>>() {
                    @Override
                    protected void onSuccess(List<FollowResult> s) {
                        button.setText("已关注");
                        // Updating the bean keeps the model in step with the button, so the next
                        // tap on this row sends unfollow.
                        bean.followState = 1;
                        button.setTextColor(Color.parseColor("#FFF25C62"));
                        button.setBackgroundResource(R.drawable.shape_my_fans_btn);
                        ToastUtils.showToast("添加成功");
                    }

                    @Override
                    protected void showMessage(String s) {
                        super.showMessage(s);
                    }
                }));
    }

    //取消关注网络请求
    private void unfollow(final MyFansBean bean, final Button button) {
        addSubscription(ApiManager.getInstance().getUserApi()
                .unfollow(bean.userId, userManager.getSex())
                .compose(RxTransformers.<List<FollowResult>>transformResponse())
                .subscribe(new MessageSubscriber<List<FollowResult>>() {
                    @Override
                    protected void onSuccess(List<FollowResult> s) {
                        button.setText("未关注");
                        // Reset to 0 so the next tap sends follow again.
                        bean.followState = 0;
                        button.setTextColor(Color.parseColor("#FF4A90E2"));
                        button.setBackgroundResource(R.drawable.shape_unfollow_btn);
                        ToastUtils.showToast("取消成功");
                        Log.i(LOG_TAG, "onSucc:----- ");
                    }

                    @Override
                    protected void showMessage(String s) {
                        super.showMessage(s);
                        Log.i(LOG_TAG, "onFail:---- ");
                    }
                }));
    }


    @Override
    protected void initData() {
        super.initData();

        // Starts from an empty list so the first page is not appended to stale rows.
        fansList.clear();
        //第一次加载粉丝数据
        loadFans();
        //下拉刷新类型为follow
        mineSvFollow.setType(SpringView.SpringType.FOLLOW);
        mineSvFollow.setHeader(new SpringHeader(this));
        mineSvFollow.setFooter(new SpringFooter(this));
        mineSvFollow.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新，清空数据，重新加载第一页数据
                pageIndex = 1;
                // Clearing and notifying removes the old rows before the new first page arrives.
                fansList.clear();
                adapter.notifyDataSetChanged();
                loadFans();

            }

            @Override
            public void onLoadMore() {
                //上拉加载更多，pageIndex+1
                ++pageIndex;
                // pageIndex is advanced before the request, and loadFans steps it back if the page
                // is empty or fails, so a later pull retries the same number. Example: at page 2,
                // a pull asks for page 3. An empty reply returns pageIndex to 2, and the next pull
                // asks for 3 again.
                loadFans();
            }
        });

    }

    /**
     * 加载粉丝列表，非黑名单
     */
    private void loadFans() {
        // Page number, page size 5 and sex are sent as strings, built by concatenating with an
        // empty string.
        addSubscription(ApiManager.getInstance().getUserApi()
                .getFansList(pageIndex + "", 5 + "", userManager.getSex() + "")
                .compose(RxTransformers.<List<MyFansBean>>transformResponse())
                .subscribe(new MessageSubscriber<List<MyFansBean>>() {

                    @Override
                    protected void onSuccess(List<MyFansBean> s) {
                        // The refresh or load indicator is ended on both the success and the
                        // failure path.
                        mineSvFollow.finishRefreshAndLoad();
                        Log.i(LOG_TAG, "onSucc: " + s);
                        // A null or empty page shows a toast and steps a later pageIndex back; the
                        // list is left as it is.
                        if (s == null || s.size() <= 0) {
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            ToastUtils.showToast("没有更多数据了");
                        } else {
                            // New rows are appended after those already shown, which is how pages
                            // accumulate. Only a refresh clears them.
                            fansList.addAll(s);
                            //加载粉丝列表数据
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void showMessage(String s) {
                        mineSvFollow.finishRefreshAndLoad();
                        // On failure the same rollback applies, and the server's message is shown
                        // as a toast.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        Log.i(LOG_TAG, "onFail: " + s);
                        ToastUtils.showToast(s);
                    }
                }));
    }

    //返回事件
    @OnClick({R.id.mine_iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page start and end use the same name so the analytics agent can pair them.
        TCAgent.onPageEnd(this, "我的粉丝");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "我的粉丝");
    }

}
