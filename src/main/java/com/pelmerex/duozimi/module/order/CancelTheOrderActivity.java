/*
 * Screen for cancelling the order named by the "orider_id" extra. The right-hand button parses
 * that id, sends a cancel request and closes the screen. The message row opens
 * SelectMessageActivity for a result, and the text it returns is shown in tvAddition. onResume and
 * onPause report page time to TCAgent.
 */
package com.pelmerex.duozimi.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

public class CancelTheOrderActivity extends BaseAppActivity {
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.tv_located)
    TextView tvLocated;
    @Bind(R.id.tv_next)
    ImageView tvNext;
    @Bind(R.id.tv_addition)
    TextView tvAddition;
    @Bind(R.id.ed_commit_content)
    EditText edCommitContent;
    @Bind(R.id.ll_message)
    RelativeLayout ll_message;
    /**
     * Raw "orider_id" extra; it is parsed into orderId only when the cancel button is tapped.
     */
    private String orderIdString;
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        orderIdString = getIntent().getStringExtra("orider_id");
        ToastUtils.showToast(orderIdString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_left, R.id.rl_right, R.id.ll_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right:
                // orderIdString must be non-null here, since equals is called on it, and must be
                // numeric for Integer.valueOf. An empty id shows a toast and sends nothing; the
                // screen finishes in both branches.
                if (orderIdString.equals("")){
                    ToastUtils.showToast("服务器异常");
                }else {
                    orderId = Integer.valueOf(orderIdString);
                    cancelOrder(1);
                }
                finish();
                break;
            case R.id.ll_message:
                Intent intent = new Intent(CancelTheOrderActivity.this, SelectMessageActivity.class);
                // 1101 is the request code that onActivityResult checks before reading the
                // returned text.
                startActivityForResult(intent, 1101);
                break;

        }
    }

    /**
     *取消订单
     */
    private void cancelOrder(int type) {
        // Sends orderId, the type and the user's sex, but the success handler is empty. The
        // activity may already be finishing when the reply arrives, since rl_right calls finish
        // right after this.
        addSubscription(ApiManager.getInstance().getServiceApi().cancelOrder(orderId, type, UserInfo.getInstance().getSex()).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity baseEntity) {

            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the 1101 request with result code 1102; only in that case is data read,
        // from its "content" extra.
        if (requestCode == 1101 && resultCode == 1102) {
            String msg = data.getStringExtra("content");
            tvAddition.setText(msg);
            ToastUtils.showToast(orderIdString);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(CancelTheOrderActivity.this, "CancelTheOrderActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(CancelTheOrderActivity.this, "CancelTheOrderActivity");
    }
}
