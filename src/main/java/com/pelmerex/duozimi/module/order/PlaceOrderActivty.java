/*
 * Collects the start time, duration and place for a service order, shows the running price, and
 * submits the order before handing over to payment. Start values come from the launching intent.
 * If the time or address is missing, the time picker opens at once with request code 1000, and its
 * result 1001 fills selectedTime and count. A chosen place arrives as a LocationBean event on the
 * main thread, so the activity registers with EventBus in initViews and unregisters in onDestroy.
 * The unit price comes from an asynchronous request, so the price text is rewritten both when it
 * arrives and when count changes. A successful order opens PayActivity with code 1004, and result
 * 1005 from it closes this page too.
 */
package com.pelmerex.duozimi.module.order;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.bean.LocationBean;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.order2.OrderFrontPage;
import com.pelmerex.duozimi.modle.entity.order2.PlaceOrder;
import com.pelmerex.duozimi.module.im.location.activity.LocationAmapActivity;
import com.pelmerex.duozimi.module.order.dialog.TimeSelectDialog;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交订单
 */

public class PlaceOrderActivty extends BaseAppActivity {


    private RelativeLayout timeSelectLayout;//时间选择页面
    private TextView displayTimeText;//显示时间的textview
    private RelativeLayout locationLayout;//定位
    private TextView addressText;//地点
    private TextView additionText2;//备注
    private TextView priceText;//价格
    private RelativeLayout additionText;//关闭页面
    private TextView payText;//支付
    private TextView titleText;//左侧标题
    /**
     * Read from the "serviceId" extra, 0 when absent; it is sent with both the front-page request
     * and the order, and is passed on to PayActivity.
     */
    private int serviceId;//服务id
    /**
     * Start time in seconds since the epoch, since formatTime multiplies it by 1000; 0 means none
     * was passed in and forces the time picker.
     */
    private int startTime;//开始时间
    private String address;//地址
    private String selectedAddress = "";//选择的地点
    /**
     * Start time as a string of epoch seconds, taken either from startTime or from the picker's
     * "timecount" extra; it stays empty until one is chosen, and submitOrder rejects it while
     * empty.
     */
    private String selectedTime = "";
    /**
     * Value of the "longtime" extra; initViews raises count to at least this value.
     */
    private int longTime;
    private int count;//时长
    private int userId;//对方用户id
    /**
     * Stays 0 until loadServiceInfo succeeds, so any price shown before that reads ¥0元.
     */
    private int unitPrice;//单价
    /**
     * Both coordinates start from the intent and are replaced by each LocationBean event; each
     * stays 0 when never set.
     */
    private double latitude = 0;//纬度
    private double longitude = 0;//经度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getIntExtra("serviceId", 0);
            startTime = intent.getIntExtra("startTime", 0);
            longTime = intent.getIntExtra("longtime", 0);
            address = intent.getStringExtra("addressStr");
            count = intent.getIntExtra("count", 0);
            latitude = intent.getDoubleExtra("latit", 0);
            longitude = intent.getDoubleExtra("longit", 0);
        }
        // The request runs asynchronously; its success callback fills the title, the unit price
        // and the price text using the views looked up below.
        loadServiceInfo();
        userId = UserInfo.getInstance().getSex();
        additionText2 = (TextView) findViewById(R.id.tv_addition);//备注
        addressText = (TextView) findViewById(R.id.tv_order_address);//地点
        titleText = (TextView) findViewById(R.id.tv_title_name);
        priceText = (TextView) findViewById(R.id.tv_price);
        additionText = (RelativeLayout) findViewById(R.id.rl_back);
        additionText.setOnClickListener(new View.OnClickListener() {//返回键
            @Override
            public void onClick(View v) {
                PlaceOrderActivty.this.finish();
            }
        });
        displayTimeText = (TextView) findViewById(R.id.tv_display);
        timeSelectLayout = (RelativeLayout) findViewById(R.id.rl_time_select);
        timeSelectLayout.setOnClickListener(new View.OnClickListener() {  //时间的选择页面
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PlaceOrderActivty.this, TimeSelectDialog.class), 1000);

            }
        });
        // Either missing value sends the user straight to the time picker, whose answer comes back
        // through onActivityResult with request code 1000.
        if (startTime == 0 || address.equals("")) {
            Intent dialogIntent = new Intent(PlaceOrderActivty.this, TimeSelectDialog.class);
            startActivityForResult(dialogIntent, 1000);//时间选择页面，回调方法
        } else {
            //如果不选时间和时长，有上一个页面传递
            selectedTime = "" + startTime;
            selectedAddress = address;
            displayTimeText.setVisibility(View.VISIBLE);
            // count is raised to longTime when it is smaller. For example, count 1 and longTime 2
            // give count 2, which at a unit price of 50 shows ¥100元. Both branches then show the
            // same time and address.
            if (count < longTime) {
                count = longTime;
                priceText.setText("¥" + unitPrice * count + "元");
                displayTimeText.setText(formatTime("" + startTime));//时间戳转成固定格式
                addressText.setText(selectedAddress);
            } else {
                priceText.setText("¥" + unitPrice * count + "元");
                displayTimeText.setText(formatTime("" + startTime));//时间戳转成固定格式
                addressText.setText(selectedAddress);
            }
        }
        payText = (TextView) findViewById(R.id.tv_pay);
        payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited from this call; the address and coordinates change only in
                // onMessageEvent.
                LocationAmapActivity.start(PlaceOrderActivty.this, null, "order");
            }
        });
    }


    /**
     * submitOrder disables the pay button to block repeat submissions. A refused request or
     * coming back to this page enables it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        payText.setClickable(true);
    }



    //回调方法
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result 1001 for request 1000 is handled, so cancelling keeps the
        // earlier values. "selecttime" holds the duration as decimal text: "3" at a unit price of
        // 40 shows ¥120元. Non-numeric text throws NumberFormatException.
        if (requestCode == 1000 && resultCode == 1001) {//时间
            selectedTime = data.getStringExtra("timecount");
            displayTimeText.setVisibility(View.VISIBLE);
            count = Integer.valueOf(data.getStringExtra("selecttime"));
            priceText.setText("¥" + unitPrice * count + "元");
            displayTimeText.setText(formatTime(selectedTime));
        }else if (requestCode == 1004 && resultCode == 1005) {
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void submitOrder() {
        // Checks run in the order time, then address, so only the first missing value is reported.
        if (selectedTime.equals("")) {
            ToastUtils.showToast("开始时间不能为空");
        } else if (selectedAddress.equals("")) {
            ToastUtils.showToast("请选择地址");
        } else {
            // The button stays disabled until the request fails or onStart runs again, so a second
            // tap cannot send a duplicate order.
            payText.setClickable(false);
            // Sends the chosen address, time string, count, service, user and coordinates; the
            // response passes through transformResponse before it reaches onSuccess or
            // showMessage.
            addSubscription(ApiManager.getInstance().getServiceApi().placeOrder(selectedAddress, selectedTime, count, "", serviceId, userId, latitude, longitude)
                    .compose(RxTransformers.transformResponse())
                    .subscribe(new MessageSubscriber<PlaceOrder>() {
                        @Override
                        protected void onSuccess(PlaceOrder placeOrder) {
                            // Price and order id are sent as strings and the order number as
                            // returned; the result for code 1004 is handled in onActivityResult.
                            startActivityForResult(new Intent(PlaceOrderActivty.this, PayActivity.class)
                                    .putExtra("price", "" + placeOrder.getPrice())
                                    .putExtra("orderno", placeOrder.getOrderNo())
                                    .putExtra("orderid", "" + placeOrder.getOrderId())
                                    .putExtra("serviceId", serviceId),1004);
                        }

                        @Override
                        protected void showMessage(String message) {
                            super.showMessage(message);
                            ToastUtils.showToast(message);
                            // Re-enables the pay button so the user can try again after a refused
                            // or failed request.
                            payText.setClickable(true);
                        }
                    }));
        }

    }

    private void loadServiceInfo() {
        addSubscription(ApiManager.getInstance().getServiceApi().getOrderFrontPage(serviceId)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<OrderFrontPage>() {
                    @Override
                    protected void onSuccess(OrderFrontPage orderFrontPage) {
                        // Only the first entry of getSingles is used, and an empty list throws
                        // IndexOutOfBoundsException.
                        titleText.setText(orderFrontPage.getSingles().get(0).getLabelName());
                        unitPrice = orderFrontPage.getSingles().get(0).getPrice();
                        // The price uses whatever count holds when the response arrives, e.g.
                        // count 2 at a price of 60 shows ¥120元.
                        priceText.setText("¥" + orderFrontPage.getSingles().get(0).getPrice() * count + "元");
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        ToastUtils.showToast(message);
                    }
                })
        );
    }


    /**
     * 时间格式化
     *
     * @param timeStamp 时间戳
     * @return 格式化后的时间
     */
    private String formatTime(String timeStamp) {
        // A new formatter is built on each call, and it formats in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Input is epoch seconds as text; multiplying by 1000 gives the milliseconds the formatter
        // expects, and non-numeric text throws NumberFormatException.
        return simpleDateFormat.format(Long.valueOf(timeStamp) * 1000);
    }

    /**
     * Delivered on the main thread, so the text view is updated directly; the place name becomes
     * the order address and its coordinates replace those from the intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationBean messageEvent) {
        Log.e("xz","123");
        if (messageEvent != null) {
            selectedAddress = messageEvent.getName();
            addressText.setText(messageEvent.getName());
            latitude = messageEvent.getLatitude();
            longitude = messageEvent.getLongitude();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    // 统计 用户浏览页面
    @Override
    protected void onResume() {
        super.onResume();
        // Page-view timing for analytics starts here and ends in onPause under the same simple
        // class name.
        TCAgent.onPageStart(this, PlaceOrderActivty.class.getSimpleName());
    }

    // 统计 用户离开页面
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, PlaceOrderActivty.class.getSimpleName());
    }

}
