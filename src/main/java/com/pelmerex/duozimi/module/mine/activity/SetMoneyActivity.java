/*
 * Lets the user pick a fee and a duration, then returns both to the calling activity. Intent
 * extras supply the city and a default order time, and requestFee sends the city to fetch a
 * FeeBean. showFee plots its lists on the chart and takes the minimum, middle and maximum amounts
 * from xList. singleType decides whether the duration is locked to one use or an editable hour
 * count. Seek bar progress from 0 to 100 maps onto that range, and confirm validates both texts
 * before packing them into the result.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.mine.FeeBean;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tech.linjiang.suitlines.SuitLines;
import tech.linjiang.suitlines.Unit;

public class SetMoneyActivity extends BaseAppActivity implements SeekBar.OnSeekBarChangeListener {

    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.suitlines_line)
    SuitLines suitlinesLine;
    @Bind(R.id.sb_service)
    SeekBar sbService;
    @Bind(R.id.tv_min)
    TextView tvMin;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_max)
    TextView tvMax;
    @Bind(R.id.tv_set_money)
    TextView tv_set_money;
    @Bind(R.id.et_input_count)
    EditText etInputCount;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    private String pageTitle;
    private List<Float> labels = new ArrayList<>();
    private List<Float> values = new ArrayList<>();
    List<Unit> linePoints = new ArrayList<>();
    private long minFee;
    private long maxFee;
    private String cityName;
    private String cityTag;
    /**
     * Defaults to 1 when the extra is absent; it seeds the duration field only for singleType 2.
     */
    private int orderTime;
    /**
     * Stays 0 until a response reports singleType 1 or 2; any other value leaves both this field
     * and the input views untouched.
     */
    private int singleType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // cityName and cityTag are read here because requestFee later sends them as its query.
        if (getIntent() != null) {
            cityName = getIntent().getStringExtra("city_name");
            cityTag = getIntent().getStringExtra("city_tag");
            orderTime = getIntent().getIntExtra("order_time", 1);
        }
        suitlinesLine.setLineForm(true);
        suitlinesLine.setDefaultOneLineColor(getResources().getColor(R.color.line_bg_color));
        suitlinesLine.setLineType(1);
        sbService.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        requestFee();
    }


    private void requestFee() {
        // onSuccess runs showFee first and only then configures the duration field from
        // singleType.
        addSubscription(ApiManager.getInstance().getUserApi().getFee(cityName, cityTag).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<FeeBean>() {
            @Override
            protected void onSuccess(FeeBean feeBean) {
                showFee(feeBean);
                // Type 1 is a single use: the count is locked at 1 and the field cannot take focus
                // for editing.
                if (feeBean.singleType == 1) {
                    singleType = feeBean.singleType;
                    etInputCount.setFocusable(false);
                    etInputCount.setFocusableInTouchMode(false);
                    tvUnit.setText("次");
                    etInputCount.setText("1");
                    tvMoneyUnit.setText("元/次");
                } else if (feeBean.singleType == 2) {
                    singleType = feeBean.singleType;
                    etInputCount.setFocusable(true);
                    etInputCount.setFocusableInTouchMode(true);
                    tvUnit.setText("小时起");
                    etInputCount.setText(orderTime+"");
                    tvMoneyUnit.setText("元/时");
                }
            }

            @Override
            protected void showMessage(String message) {
                super.showMessage(message);
            }
        }));
    }

    @OnClick({R.id.mine_iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // An amount that is empty or starts with 0 is rejected, which includes the "0"
                // showFee writes when the minimum fee is 0.
                if (TextUtils.isEmpty(tv_set_money.getText().toString().trim()) || tv_set_money.getText().toString().startsWith("0")) {
                    ToastUtils.showToast("请输入正确的金额");
                } else {
                    if (TextUtils.isEmpty(etInputCount.getText().toString().trim()) || etInputCount.getText().toString().trim().startsWith("0")) {
                        ToastUtils.showToast("请输入正确的时长");
                    } else {
                        // The result carries the amount text, singleType, and the trimmed duration
                        // as a string, under back_money, single_type and long_time_limit.
                        Intent intent = new Intent();
                        intent.putExtra("back_money", tv_set_money.getText().toString());
                        intent.putExtra("single_type", singleType);
                        intent.putExtra("long_time_limit", etInputCount.getText().toString().trim());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Each list replaces its contents only when the response carries a non-empty one, so an empty
     * list keeps the earlier data.
     */
    private void showFee(FeeBean feeBean) {
        if (feeBean.xList != null && feeBean.xList.size() > 0) {
            labels.clear();
            labels.addAll(feeBean.xList);
        }
        if (feeBean.yList != null && feeBean.yList.size() > 0) {
            values.clear();
            values.addAll(feeBean.yList);
        }
        // Pairs each label with the value at the same index, so values is read once per label.
        for(int i = 0; i < labels.size() ; i++)
        {
            Unit temPoint = new Unit(values.get(i), "" + String.valueOf(labels.get(i)));
            linePoints.add(temPoint);
        }
        suitlinesLine.feedWithAnim(linePoints);
        suitlinesLine.setXyColor(0);
        // Nothing more to show while labels is still empty, which happens when the response carried no xList.
        if (labels.isEmpty()) {
            return;
        }
        // The fee range comes from the labels, not the values, and the float extremes are
        // truncated, so 49.9 becomes 49.
        float max = Collections.max(labels);
        float min = Collections.min(labels);
        maxFee =(long)max;
        minFee = (long)min;
        tv_set_money.setText(minFee + "");
        // A maximum of 100 makes progress a percentage of the fee range used in onProgressChanged.
        sbService.setMax(100);
        tvMin.setText(minFee + "元");
        tvMax.setText( maxFee + "元");
        // The midpoint uses integer division, so bounds of 50 and 205 show 127.
        tvMid.setText((minFee + maxFee) / 2 + "元");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both ends show the exact bounds and skip the rounding below.
        if (progress == 0) {
            tv_set_money.setText(minFee + "");
        } else if (progress == 100) {
            tv_set_money.setText(maxFee + "");
        } else {
            // Integer arithmetic: with minFee 50, maxFee 200 and progress 37, 37 * 150 / 100 is
            // 55, giving 105, which rounds down to 100. Math.max lifts a result such as 50 (from
            // 56 at progress 1 with minFee 55) back to the minimum.
            long fee = minFee + progress * (maxFee - minFee) / 100;
            tv_set_money.setText(Math.max(fee / 10 * 10, minFee) + "");
            Log.i("99999999外面", (minFee + progress * (maxFee - minFee) / 100 + ""));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume opens under the same page name.
        TCAgent.onPageEnd(this, "编辑金额");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "编辑金额");
    }
}
