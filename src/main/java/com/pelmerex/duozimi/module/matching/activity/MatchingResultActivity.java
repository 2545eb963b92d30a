/*
 * Lists matching results of the type given by the launching intent and opens the details screen
 * for a tapped item. initViews reads the "type" extra, which is 0 if absent. setupRecycler builds
 * the vertical list and then starts loadResult. Its success handler stores the summary, shows that
 * summary's last-time text and appends the results. Item taps read the id from resultList and add
 * the orderInfo fields once a summary has arrived. No loading dialog is shown on this screen.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.match.MatchResponse;
import com.pelmerex.duozimi.modle.entity.match.MatchSummary;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;
import com.pelmerex.duozimi.module.home.activities.OrderDetailsActivity;
import com.pelmerex.duozimi.module.matching.adapter.HomeTabAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MatchingResultActivity extends BaseAppActivity {

    @Bind(R.id.title_back_iv)
    ImageView titleBackIv;
    @Bind(R.id.recy_message_result)
    RecyclerView recyMessageResult;
    private HomeTabAdapter resultAdapter;
    private int resultType;
    /**
     * The adapter holds this same list instance; updates go through addResults so the adapter is
     * notified.
     */
    private List<SingleItem> resultList = new ArrayList<>();
    @Bind(R.id.time_icon_tv)
    TextView timeIconTv;
    private int serviceId;
    private MatchSummary orderInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_matching_result_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent != null) {
            // The type is read before setupRecycler runs because loadResult sends resultType in
            // the request; MatchingMessageListActivity opens this screen with 2.
            resultType = intent.getIntExtra("type", 0);
        }
        setupRecycler();
    }

    /**
     * 加载邀约信息
     */
    private void loadResult() {
        // A sex value of 0 or -1 means no request is made, so the list stays empty and no toast
        // appears.
        if (UserInfo.getInstance().getSex()==0 || UserInfo.getInstance().getSex()==-1) {
            Log.d("gbl", "速配结果页userid为空");
        } else {
            addSubscription(ApiManager.getInstance().getUserApi().getMatchingMessages(UserInfo.getInstance().getSex(), resultType)
                    .compose(RxTransformers.transformResponse())
                    .subscribe(new MessageSubscriber<MatchResponse>() {
                        @Override
                        protected void onSuccess(MatchResponse response) {
                            if (response!=null){
                                // The time text becomes visible only when a summary is present; a
                                // response without a summary leaves it as the layout set it.
                                if (response.getInfo()!=null){
                                    orderInfo = response.getInfo();
                                    timeIconTv.setVisibility(View.VISIBLE);
                                    timeIconTv.setText(response.getInfo().getLastTime());
                                }
                                // Results are appended without clearing first; the only path here
                                // runs from initViews through setupRecycler.
                                if (response.getResult() != null && response.getResult().size() > 0) {
                                    addResults(response.getResult());
                                }
                            }else {
                                // A null response hides the time text and shows the empty-state
                                // toast.
                                timeIconTv.setVisibility(View.GONE);
                                ToastUtils.showToast("暂时没有信息");
                            }

                        }

                        @Override
                        protected void showMessage(String s) {
                            // An error only shows a toast; the time text and the list stay as they
                            // were.
                            ToastUtils.showToast("暂时没有信息");
                        }
                    }));
        }
    }

    /**
     * 设置recyclerView
     */
    private void setupRecycler() {
        resultAdapter = new HomeTabAdapter(resultList, getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyMessageResult.setLayoutManager(layoutManager);
        recyMessageResult.setAdapter(resultAdapter);
        recyMessageResult.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // The position is used as an index into resultList, the list the adapter was built
                // on.
                serviceId = resultList.get(position).getItemId();
                Intent intent = new Intent(getApplicationContext(), OrderDetailsActivity.class);
                // These extra keys are the same ones the message list screen sends to
                // OrderDetailsActivity.
                intent.putExtra("serviceId", serviceId);
                if (orderInfo != null) {
                    intent.putExtra("count",orderInfo.getCount());
                    intent.putExtra("start_time",orderInfo.getStartTime());
                    intent.putExtra("long_time",orderInfo.getLongTime());
                    intent.putExtra("address",orderInfo.getAddress());
                }
                startActivity(intent);

            }
        });

        // The request starts only after the adapter is attached, so addResults always has an
        // adapter to notify.
        loadResult();
    }

    /**
     * 添加结果
     */
    private void addResults(List<SingleItem> result) {
        resultList.addAll(result);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls bracket the visible time recorded under this page name.
        TCAgent.onPageStart(getApplicationContext(), "邀约结果页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "邀约结果页");
    }

    @OnClick(R.id.title_back_iv)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }
    }
}
