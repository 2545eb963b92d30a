/*
 * Reads a tag id, a city and an hour count from the launching intent, fetches price coordinates
 * for that tag and city, and draws them as a line chart. The seek bar is then set to span the
 * whole-number range from the lowest to the highest price. Its progress is an offset added to
 * minPrice, and a move updates the unit price and total text when the total is a multiple of ten.
 * Confirm parses the shown price, multiplies it by the hours, posts the result as a ContentBean on
 * EventBus and closes the screen.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.bean.ContentBean;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.match.Coordinates;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tech.linjiang.suitlines.SuitLines;
import tech.linjiang.suitlines.Unit;

public class DescribePirceActivity extends BaseAppActivity implements SeekBar.OnSeekBarChangeListener {

    @Bind(R.id.title_back_iv)
    ImageView titleBackIv;
    private int tagId;
    private String city;
    /**
     * Chart x values (prices) and y values, paired by index; showPriceData only appends to them.
     */
    private List<Float> prices = new ArrayList<>();
    private List<Float> values = new ArrayList<>();
    @Bind(R.id.price_tv)
    TextView priceTv;

    private Float max;
    private Float min;
    @Bind(R.id.max_price_tv)
    TextView maxPriceTv;
    @Bind(R.id.min_price_tv)
    TextView minPriceTv;

    @Bind(R.id.choose_time_hint_tv)
    TextView chooseTimeHintTv;
    //总价
    @Bind(R.id.all_price_tv)
    TextView allPriceTv;
    List<Unit> chartLines = new ArrayList<>();
    private String pendingText;
    /**
     * Hour count used as the multiplier for the total; initViews replaces it with the intent
     * extra, which is 0 when absent.
     */
    private int keepTime = 1;
    int currentTotal = 0;
    /**
     * Lowest price truncated to int, the base that seek progress is added to; it stays 0 until
     * price data arrives.
     */
    int minPrice;
    @Override
    protected int getLayoutId() {
        return R.layout.actvity_describe_price_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (null != intent) {
            // Missing extras give 0 or null, which makes the check below skip loading.
            tagId = intent.getIntExtra("tagId", 0);
            city = intent.getStringExtra("city");
            keepTime = intent.getIntExtra("keepTime", 0);
        }
        if (keepTime != 0) {
            chooseTimeHintTv.setText("您选择服务的时间为" + keepTime + "小时");
        }

        if (tagId != 0 && !TextUtils.isEmpty(city)) {
            loadPrices();
        }
        suitlinesLine.setLineForm(true);
        suitlinesLine.setDefaultOneLineColor(getResources().getColor(R.color.line_bg_color));
        suitlinesLine.setLineType(0);
        suitlinesLine.setLineForm(true);
        seekbarSb.setOnSeekBarChangeListener(this);
    }

    @Bind(R.id.suitlines_line)
    SuitLines suitlinesLine;

    @Bind(R.id.seekbar_sb)
    SeekBar seekbarSb;

    /**
     * 加载价格列表
     */
    private void loadPrices() {
        // Responses pass through transformResponse; a non-null result is drawn, and error messages
        // are shown as a toast.
        addSubscription(ApiManager.getInstance().getUserApi().getPriceCoordinates(tagId, city).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<Coordinates>() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            protected void onSuccess(Coordinates coordinates) {
                if (coordinates != null) {
                    showPriceData(coordinates);
                }
            }

            @Override
            protected void showMessage(String message) {
                ToastUtils.showToast(message);
            }
        }));

    }

    /**
     * 显示价格数据
     */

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showPriceData(Coordinates coordinates) {
        // Both lists must be non-empty, or the seek bar and price bounds are hidden. The loop
        // below indexes values by prices' size, so values needs at least as many entries as
        // prices.
        if (coordinates.getXs() != null && coordinates.getXs().size() > 0 && coordinates.getYs() != null && coordinates.getYs().size() > 0) {
            seekbarSb.setVisibility(View.VISIBLE);
            maxPriceTv.setVisibility(View.VISIBLE);
            minPriceTv.setVisibility(View.VISIBLE);
            prices.addAll(coordinates.getXs());
            values.addAll(coordinates.getYs());
            max = Collections.max(values);
            min = Collections.min(values);
            //左边为值，右边为价格
            for (int i = 0; i < prices.size(); i++) {
                // Each point takes its y value and its price as a text label, e.g. price 50.0
                // becomes the label "50.0".
                Unit point = new Unit(values.get(i), prices.get(i) + "");
                chartLines.add(point);
            }
            suitlinesLine.feedWithAnim(chartLines);
            //最大价格
            float maxPrice = Collections.max(prices);
            //最小价格
            float minPrice1 = Collections.min(prices);
            // Casting truncates, e.g. 49.9 becomes 49. With prices 50.0 to 120.0 the seek bar max
            // is 70, so progress 0 to 70 maps to 50 to 120.
            int maxPriceint = (int) maxPrice;
            minPrice = (int) minPrice1;
            maxPriceTv.setText(maxPriceint + "元");
            minPriceTv.setText(minPrice + "元");
            seekbarSb.setMax(maxPriceint - minPrice);
        } else {
            maxPriceTv.setVisibility(View.GONE);
            minPriceTv.setVisibility(View.GONE);
            seekbarSb.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_back_iv, R.id.comfilm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.comfilm_tv:
                // priceTv holds a whole-number string written by onProgressChanged and stays empty
                // until the first move that gives a total divisible by ten.
                if (!TextUtils.isEmpty(priceTv.getText().toString())) {
                    int price = Integer.valueOf(priceTv.getText().toString());
                    // For example, price 55 with keepTime 2 posts "110".
                    ContentBean contentBean = new ContentBean(price * keepTime + "");
                    EventBus.getDefault().post(contentBean);
                    finish();
                } else {
                    ToastUtils.showToast("请填写价格");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start call pairs with the page-end call in onPause and uses the same page name.
        TCAgent.onPageStart(getApplicationContext(), "选择价格页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "选择价格页");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Example with minPrice 50 and keepTime 2: progress 3 gives a total of 106, which is not
        // divisible by ten, so the text is unchanged. Progress 5 gives 110, which shows "55" and a
        // total of 110.
        if (i == 0) {
            currentTotal = (minPrice + i) * keepTime;
            if (currentTotal % 10 == 0) {
                priceTv.setText(minPrice + i + "");
                allPriceTv.setText("总价：" + (minPrice + i) * keepTime + "元 / 时");
            }
        } else {
            currentTotal = (minPrice + i) * keepTime;
            if (currentTotal % 10 == 0) {
                priceTv.setText(minPrice + i + "");
                allPriceTv.setText("总价：" + (minPrice + i) * keepTime + "元 / 时");
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
