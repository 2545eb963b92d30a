/*
 * Shows a service detail screen built from activity_service_detail, with its widgets held in the
 * bound fields. initViews and initData both write into those bound views, so binding must come
 * first. initViews writes a fixed history text, and initData fills the evaluation container with
 * four inflated rows. The back image closes the screen.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;

public class ServiceDetailActivity extends BaseAppActivity {

    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_iv_share_service)
    ImageView mineIvShareService;
    @Bind(R.id.mine_rl_)
    RelativeLayout mineRl;
    @Bind(R.id.mine_iv_service_detail)
    ImageView mineIvServiceDetail;
    @Bind(R.id.mine_tv_detail_title)
    TextView mineTvDetailTitle;
    @Bind(R.id.mine_tv_detail_explain)
    TextView mineTvDetailExplain;
    @Bind(R.id.mine_tv_history_record)
    TextView mineTvHistoryRecord;
    @Bind(R.id.mine_tv_service_price)
    TextView mineTvServicePrice;
    @Bind(R.id.mine_btn_detail_chat)
    Button mineBtnDetailChat;
    @Bind(R.id.mine_btn_detail_order)
    Button mineBtnDetailOrder;
    @Bind(R.id.mine_ll_detail_evaluate)
    LinearLayout mineLlDetailEvaluate;

    /**
     * Passes no extras, so the screen shows the same content for every caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The text holds a line break, so the order count and the rating tally show on two lines.
        mineTvHistoryRecord.setText("已成功接单 10次\n好评2 中评2 差评1 撤单0\"");
    }

    @Override
    protected void initData() {
        super.initData();
        // Each pass inflates a new row from item_service_detail without attaching it to a parent.
        // It then appends that row to mineLlDetailEvaluate, so the container ends with four more
        // children than it had.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_service_detail, null, false);
            XLHRatingBar ratingBar = (XLHRatingBar) view.findViewById(R.id.ratingbar_service_detail);
            ImageView logo = (ImageView) view.findViewById(R.id.mine_iv_detail_logo);
            TextView name = (TextView) view.findViewById(R.id.mine_tv_detail_name);
            TextView time = (TextView) view.findViewById(R.id.mine_tv_detail_time);
            TextView evaluate = (TextView) view.findViewById(R.id.mine_tv_detail_evaluate);
            mineLlDetailEvaluate.addView(view);
        }
    }

    @OnClick({R.id.mine_iv_back, R.id.mine_btn_detail_chat, R.id.mine_btn_detail_order})
    public void onViewClicked(View view) {
        // Dispatches by view id; the back image finishes the activity.
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
        }
    }
}
