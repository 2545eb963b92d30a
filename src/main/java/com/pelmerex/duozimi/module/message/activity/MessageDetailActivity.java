/*
 * Shows the detail of one message. start stores the target id and the message type in static
 * fields and then launches the activity. initViews picks a presenter load by type, and the result
 * comes back through DataCallback. onFirstLoaded and onMoreLoaded fill the content, date and
 * circular avatar from the first item of a SystemMessage or ChatMessage list. Delete asks the
 * presenter to update the status, and onEmpty closes the screen and posts an EventBus event that
 * matches the type. Page views are reported to TCAgent between onResume and onPause.
 */
package com.pelmerex.duozimi.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.order.ChatMessage;
import com.pelmerex.duozimi.modle.entity.order.SystemMessage;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.presenter.view.DataCallback;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.TimeUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情activity
 */
public class MessageDetailActivity extends BaseAppActivity implements DataCallback {
    @Bind(R.id.dynamic_issue_back)
    ImageView dynamicIssueBack;
    @Bind(R.id.message_detail_title)
    TextView messageDetailTitle;
    @Bind(R.id.message_detail_delete)
    ImageView messageDetailDelete;
    @Bind(R.id.message_detail_head)
    ImageView messageDetailHead;
    @Bind(R.id.message_detail_content)
    TextView messageDetailContent;
    @Bind(R.id.message_detail_data)
    TextView messageDetailData;
    private ReportPresenter presenter;
    /**
     * targetId and messageType are static, so they are shared by all instances and outlive any one
     * activity. The Intent carries no extras, so initViews sees whatever the most recent start
     * call set, or 0 if start was never called.
     */
    private static int targetId;
    private static int messageType;
    /**
     * Sets the static id and type before launching, because the new instance reads them in
     * initViews rather than from the Intent.
     */
    public static void start(Context context, int targetId, int messageType) {
        MessageDetailActivity.targetId = targetId;
        MessageDetailActivity.messageType = messageType;
        Intent intent = new Intent(context, MessageDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The presenter is created here, and onDestroy releases it through presenter.onDestroy.
        presenter = new ReportPresenter();
        // TYPE_ONE loads items and TYPE_THREE loads an evaluation, both for targetId. Any other
        // type loads nothing and leaves the views as the layout defines them.
        if (messageType == ReportPresenter.TYPE_ONE){
            presenter.loadItemsForAndroid(this, targetId);
        }else if (messageType == ReportPresenter.TYPE_THREE){
            presenter.loadEvaluationForAndroid(this, targetId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onFirstLoaded(List<SystemMessage> data) {
        // Only the first element is shown. An empty list leaves the views unchanged.
        if (data.size()>0){
            SystemMessage message = data.get(0);
            messageDetailContent.setText(message.messageContent);
            messageDetailData.setText(TimeUtils.formatDate(message.createDate));
            // On a failed load Glide shows default_avatar. CircleBorderTransformation is given the
            // white color for its border.
            RequestOptions options = new RequestOptions().error(R.drawable.default_avatar).transform(new CircleBorderTransformation(this, 3, getResources().getColor(R.color.color_white)));
            Glide.with(this).load(message.iconUrl).apply(options).into(messageDetailHead);

        }
    }
    /**
     * Same steps as onFirstLoaded, but for a ChatMessage list, and the avatar comes from fileUrl
     * instead of iconUrl.
     */
    @Override
    public void onMoreLoaded(List<ChatMessage> data) {
        if (data.size()>0){
            ChatMessage message = data.get(0);
            messageDetailContent.setText(message.messageContent);
            messageDetailData.setText(TimeUtils.formatDate(message.createDate));
            RequestOptions options = new RequestOptions().error(R.drawable.default_avatar).transform(new CircleBorderTransformation(this, 3, getResources().getColor(R.color.color_white)));
            Glide.with(this).load(message.fileUrl).apply(options).into(messageDetailHead);

        }
    }
    @Override
    public void onEmpty() {
        // finish only schedules the close, so the event below is still posted. TYPE_ONE posts
        // TYPE_SEVENTEEN, TYPE_THREE posts TYPE_EIGHTEEN, and any other type posts nothing.
        finish();
        if (messageType == ReportPresenter.TYPE_ONE){
            EventBus.getDefault().post(ReportPresenter.TYPE_SEVENTEEN);
        }else if (messageType == ReportPresenter.TYPE_THREE){
            EventBus.getDefault().post(ReportPresenter.TYPE_EIGHTEEN);
        }
    }

    @Override
    public void onLoadFailed() {}

    @OnClick({R.id.dynamic_issue_back, R.id.message_detail_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_issue_back:
                finish();
                break;
            case R.id.message_detail_delete:
                // Delete sends the same targetId that was loaded. The outcome arrives through the
                // DataCallback methods, for example onEmpty, which closes the screen.
                presenter.updateStatus(this, targetId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPageStart and onPageEnd use the same page name so TCAgent can pair them.
        TCAgent.onPageStart(this.getApplicationContext(), "通知消息详情");
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this.getApplicationContext(), "通知消息详情");
    }
}
