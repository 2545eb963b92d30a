/*
 * Shows an order summary in a title-less activity: label name, price, start time and image, all
 * read from intent extras. The start time arrives in seconds and is formatted as a date with
 * Chinese year, month and day. Tapping the outer layout opens OrderInformActivity with the order
 * id and closes this screen, while taps on the inner dialog body do nothing. onResume and onPause
 * report the start and end of this page to TCAgent under one fixed page name.
 */
package com.pelmerex.duozimi.module.order.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.module.order.OrderInformActivity;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlaceOrderInformDialog extends Activity {

    @Bind(R.id.tv_title_name) TextView tvTitleName;
    @Bind(R.id.tv_price) TextView tvPrice;
    @Bind(R.id.tv_start_time) TextView tvStartTime;
    @Bind(R.id.order_inform) TextView orderInform;
    @Bind(R.id.classify_image_tag) CircleImageView classifyImageTag;
    @Bind(R.id.ll_dialog) LinearLayout llDialog;
    @Bind(R.id.rl_all) RelativeLayout rl_all;

    private String labelName;
    private String price;
    private String datetime;
    private String orderId;
    private String fileUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the window refuses the
        // feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_inform);
        // Binding only works after setContentView, because the views must already exist.
        ButterKnife.bind(this);

        labelName = getIntent().getStringExtra("label_name");
        price = getIntent().getStringExtra("price");
        datetime = getIntent().getStringExtra("datetime");
        orderId = getIntent().getStringExtra("orderid");
        fileUrl = getIntent().getStringExtra("file_url");

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // The datetime extra is seconds, and the long literal 1000l keeps the product in long
        // range. For example, "1500000000" becomes 1500000000000 ms. A missing extra makes
        // Long.valueOf throw NumberFormatException.
        String time = format.format(new Date(Long.valueOf(datetime) * 1000l));

        tvTitleName.setText(labelName);
        tvPrice.setText("￥" + price + "元");
        Glide.with(this).load(fileUrl).into(classifyImageTag);
        tvStartTime.setText(time);
        // An empty listener makes the dialog body clickable, so a tap inside it is consumed and
        // does not reach rl_all.
        llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order id is passed on. The status extra that the list adapter sends is
                // not set here.
                startActivity(new Intent(PlaceOrderInformDialog.this, OrderInformActivity.class).putExtra("order_id", orderId));
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause under the same page name, so every visible
        // period is reported as one page view.
        TCAgent.onPageStart(this,"PlaceOrderInformDialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"PlaceOrderInformDialog");
    }
}
