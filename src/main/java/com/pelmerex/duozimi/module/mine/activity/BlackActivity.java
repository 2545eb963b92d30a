/*
 * Shows the user's blacklist as a paged, pull-to-refresh list and lets each entry be removed.
 * initViews builds the adapter over the fans list and hooks its delete callback to
 * removeFromBlacklist. initData sets up the SpringView and fetches page one. loadFans appends each
 * fetched page to fans and keeps pageIndex in line with what has actually loaded, while a removal
 * drops the entry locally once the server confirms it. The adapter must exist before initData
 * runs, because the refresh listener and loadFans both notify it.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * 黑名单
 */
public class BlackActivity extends BaseAppActivity {
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_tv_follow)
    TextView mineTvFollow;
    @Bind(R.id.mine_tv_black)
    TextView mineTvBlack;
    @Bind(R.id.mine_rv_follow)
    RecyclerView mineRvFollow;
    @Bind(R.id.mine_sv_follow)
    SpringView mineSvFollow;
    private static final String TAG = "BlackActivity";
    private static final String sourceType = "black";
    public static void start(Context context) {
        Intent intent = new Intent(context, BlackActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }
    //黑名单
    private List<MyFansBean> fans = new ArrayList<>();
    private FansAdapter adapter;
    /**
     * Holds the page number last requested, starting at 1. Load-more raises it before fetching,
     * and the callbacks lower it again when that page comes back empty or fails.
     */
    private int pageIndex = 1;

    private UserInfo userManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        super.initViews();
        userManager = UserInfo.getInstance();

        // The title is set in code here and mineTvBlack is hidden, rather than relying on what the
        // layout shows.
        mineTvFollow.setText("黑名单");
        mineTvBlack.setVisibility(View.GONE);
        mineRvFollow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FansAdapter(this, fans,sourceType);
        mineRvFollow.setAdapter(adapter);
        // A delete tap on a row arrives here with that row's bean, and the request goes to the
        // server before the list changes.
        adapter.setOnDeleteListener(new FansAdapter.OnDeleteListener() {
            @Override
            public void onDelete(MyFansBean bean) {
                removeFromBlacklist(bean);
            }
        });

    }
    //从黑名单中移除
    private void removeFromBlacklist(final MyFansBean bean) {
        // userId and the user's sex are turned into strings with ""+. The row is removed only
        // after a successful response.
        addSubscription(ApiManager.getInstance().getUserApi().removeFromBlackList(""+bean.userId,""+userManager.getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        Log.i(TAG, "onSucc:+++");
                        // remove(bean) drops the first element equal to the tapped bean, and the
                        // full notifyDataSetChanged then redraws every row.
                        fans.remove(bean);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast("移除成功");
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        Log.i(TAG, "onFail:+++");
                    }
                }));

    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing first keeps a repeated initData call from leaving rows of an earlier load in
        // the list.
        fans.clear();
        mineSvFollow.setType(SpringView.SpringType.FOLLOW);
        mineSvFollow.setHeader(new SpringHeader(this));
        mineSvFollow.setFooter(new SpringFooter(this));
        mineSvFollow.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down goes back to page one and empties the list before fetching, so the
                // refreshed page replaces the old rows instead of adding to them.
                pageIndex = 1;
                fans.clear();
                adapter.notifyDataSetChanged();
                loadFans();
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the page first, and loadFans then reads the new pageIndex.
                pageIndex++;
                loadFans();
            }
        });
        loadFans();
    }

    private void loadFans() {
        // Asks for page pageIndex with five entries per page and passes the user's sex as a
        // string.
        addSubscription(ApiManager.getInstance().getUserApi().getBlackList(""+userManager.getSex(),pageIndex,5)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<List<MyFansBean>>() {
                    @Override
                    protected void onSuccess(List<MyFansBean> myFansBeen) {
                        // The refresh or load animation ends before the data is checked, so it
                        // also stops when a page comes back empty.
                        mineSvFollow.finishRefreshAndLoad();
                        Log.i(TAG, "onSucc::: ");
                        if (myFansBeen != null && myFansBeen.size() > 0) {
                            fans.addAll(myFansBeen);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Example: with three pages shown, load-more asks for page 4. An empty
                            // reply sets pageIndex back to 3, so the next pull asks for page 4
                            // again. On page 1 it stays at 1.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            ToastUtils.showToast("没有更多数据了");
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        mineSvFollow.finishRefreshAndLoad();
                        Log.i(TAG, "onFail::: ");
                        // The same rollback applies on failure. A failed request for page 2
                        // returns pageIndex to 1, so page 2 is asked for again on the next
                        // load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtils.showToast(message);
                    }
                }));
    }


    @OnClick(R.id.mine_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume record the page with TCAgent under the same name, so the time
        // between them is measured.
        TCAgent.onPageEnd(this,"黑名单");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,"黑名单");
    }
}
