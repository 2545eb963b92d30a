/*
 * Shows the invitation messages returned by the matching request and opens the details screen when
 * an item is tapped. initViews builds the vertical list over messageList, then loadMessages
 * requests type 1 for the user's sex. On success the summary is kept in orderInfo and the list is
 * refilled; the follow count is reset to zero, saved and posted on EventBus. Tapping an item
 * passes its id, plus the orderInfo fields when present, to OrderDetailsActivity. One static
 * loading dialog shows during the request and closes on reply, error or destroy.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.pelmerex.duozimi.bean.SelectableItem;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.match.MatchResponse;
import com.pelmerex.duozimi.modle.entity.match.MatchSummary;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;
import com.pelmerex.duozimi.module.home.activities.OrderDetailsActivity;
import com.pelmerex.duozimi.module.matching.adapter.HomeTabAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MatchingMessageListActivity extends BaseAppActivity {


    /**
     * Static, so it outlives this instance. showProgressDialog and stopProgressDialog treat null as "no
     * dialog showing".
     */
    public static LoadingDialog progressDialog;
    @Bind(R.id.title_back_iv)
    ImageView titleBackIv;
    @Bind(R.id.title_describe_rel)
    RelativeLayout titleDescribeRel;
    @Bind(R.id.recy_message)
    RecyclerView recyMessage;

    private HomeTabAdapter messageAdapter;
    /**
     * The adapter was built on this list, which is changed in place and then the adapter is
     * notified, so it must not be reassigned.
     */
    private List<SingleItem> messageList = new ArrayList<>();
    @Bind(R.id.result_tv)
    TextView resultTv;
    @Bind(R.id.old_message_tv)
    TextView oldMessageTv;

    private int serviceId;

    /**
     * Holds the summary from the last successful response and is null until then; while it is
     * null, item taps send only the id.
     */
    private MatchSummary orderInfo;


    private int messageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matching_message_list_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        resultTv.setVisibility(View.VISIBLE);
        messageAdapter = new HomeTabAdapter(messageList, getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyMessage.setLayoutManager(layoutManager);
        recyMessage.setAdapter(messageAdapter);
        recyMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped position is used directly as an index into messageList, the list the
                // adapter was built on.
                serviceId = messageList.get(position).getItemId();
                Intent intent = new Intent(getApplicationContext(), OrderDetailsActivity.class);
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

        loadMessages();
    }

    /**
     * 加载邀约信息
     */
    private void loadMessages() {
        // A sex value of 0 or -1 skips the request and only logs, so the list stays empty and no
        // dialog or toast appears.
        if (UserInfo.getInstance().getSex()==0 || UserInfo.getInstance().getSex()==-1) {
            Log.d("gbl", "速配信息页userid为空");
        } else {
            showProgressDialog("加载中。。。",true);
            // The second argument is the type that MatchingResultActivity also sends; that screen
            // receives 2 when it is opened from the older-messages text here.
            addSubscription(ApiManager.getInstance().getUserApi().getMatchingMessages(UserInfo.getInstance().getSex(),1)
                    .compose(RxTransformers.transformResponse())
                    .subscribe(new MessageSubscriber<MatchResponse>() {
                        @Override
                        protected void onSuccess(MatchResponse response) {
                            stopProgressDialog();
                            if (response != null && response.getInfo()!=null){
                                orderInfo = response.getInfo();
                            }
                            // Clearing before adding means a reload replaces the list instead of
                            // appending to it.
                            if (messageList != null && messageList.size() > 0) {
                                messageList.clear();
                            }
                            if (response!=null && response.getResult()!=null){
                                // The text embeds the result size, so a reply with three items
                                // shows 3; an empty but non-null list shows 0 and no toast.
                                resultTv.setText("您有"+response.getResult().size()+"条邀约信息");
                                // Viewing the messages resets the stored follow count to zero and
                                // persists it. It then posts a SelectableItem carrying that zero
                                // to EventBus subscribers.
                                UserInfo.getInstance().setFollowCount(0);
                                UserInfo.getInstance().save();
                                org.greenrobot.eventbus.EventBus.getDefault().post(new SelectableItem(false,UserInfo.getInstance().getFollowCount()));
                                addMessages(response.getResult());
                            }else {
                                ToastUtils.showToast("暂时没有信息");
                            }
                        }
                        @Override
                        protected void showMessage(String s) {
                            // On error the dialog closes and the same empty-state toast appears as
                            // for a missing result.
                            stopProgressDialog();
                            ToastUtils.showToast("暂时没有信息");
                        }
                    }));
        }

    }

    /**
     * 添加服务
     */
    private void addMessages(List<SingleItem> result) {
        // Appends and redraws the whole list; loadMessages clears first so the result is a full
        // replacement.
        messageList.addAll(result);
        messageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_back_iv, R.id.old_message_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.old_message_tv:
                // Opens the result screen with type 2, which that screen sends as its request
                // type.
                Intent intent = new Intent(getApplicationContext(), MatchingResultActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showProgressDialog(String hintText, boolean isCancel) {
        // Because the field is static, there is one dialog across instances; a call made while one
        // is showing does nothing and ignores the new hint text.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, hintText, isCancel);
            progressDialog.showDialog();
        }
    }

    @Override
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still showing from a pending request so that it does not outlive this
        // screen.
        stopProgressDialog();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The start in onResume and the end in onPause bracket the visible time recorded under
        // this page name.
        TCAgent.onPageStart(getApplicationContext(), "邀约消息页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "邀约消息页");
    }



}
