package com.pelmerex.duozimi.module.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.event.SuccessEntity;
import com.pelmerex.duozimi.modle.entity.order2.BalanceInfo;
import com.pelmerex.duozimi.module.pay.PayInfo;
import com.pelmerex.duozimi.module.pay.PayResult;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays for an order with account balance, Alipay or WeChat, optionally after a coupon is picked in
 * CouponActivity. initViews registers with EventBus, reads price, orderno and orderid from the
 * intent, wires the controls and loads balance and coupon count. The pay button calls requestPay
 * with server type 3, 1 or 2 to create the payment. A balance payment finishes at once. Alipay
 * runs PayTask on a worker thread and posts the result to handler. WeChat gets a PayReq, and the
 * screen then waits for a SuccessEntity event. Each successful path sets result 1005 and finishes;
 * onDestroy unregisters and clears queued messages.
 */
public class PayActivity extends BaseAppActivity implements View.OnClickListener {

    private RelativeLayout backLayout;

    private RelativeLayout balanceLayout;

    private RelativeLayout zhifubaoLayout;

    private RelativeLayout couponLayout;

    private RelativeLayout weixinLayout;

    private TextView moneyText;

    private TextView payButton;

    private TextView priceText;

    private TextView couponText;

    private IWXAPI wxApi;

    private ImageView balanceCheck;

    private ImageView zhifubaoCheck;

    private ImageView weixinCheck;

    private String alipayOrderInfo;
    private String orderNo;

    private int orderId;
    private int userId;
    private int serviceId;
    /**
     * Filled by loadBalance; while it is 0, tapping the coupon row only shows a toast.
     */
    private int couponCount;

    /**
     * Parsed from the balance string; stays 0.0 until loadBalance succeeds, so balance payment is
     * refused before then unless payAmount is 0.
     */
    private double balance;

    /**
     * UI choice: 0 balance, 1 Alipay, 2 WeChat. The pay button maps these to server types 3, 1 and
     * 2.
     */
    private int payType = 0;

    /**
     * 0 means no coupon; otherwise it holds the couponId returned by CouponActivity.
     */
    private int ticketId = 0;

    /**
     * Order price from the "price" extra, parsed as an integer, so "30" works but "30.5" or a
     * missing extra throws NumberFormatException.
     */
    private double price;
    
    /**
     * Amount after any coupon; starts equal to price.
     */
    private double payAmount;
    /**
     * msg.what tag that handler uses to recognise Alipay results.
     */
    private static final int ALIPAY_SDK_FLAG = 1;

    private PayInfo payInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        initWidgets();
    }

    private void initWidgets() {
        // The app id must be registered before wxApi.sendReq can start a WeChat payment.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId, false);
        wxApi.registerApp(AppConfig.wechatAppId);

        price = Integer.valueOf(getIntent().getStringExtra("price"));
        payAmount=price;
        orderNo = getIntent().getStringExtra("orderno");
        orderId = Integer.valueOf(getIntent().getStringExtra("orderid"));
        userId = UserInfo.getInstance().getSex();
        serviceId = getIntent().getIntExtra("serviceId", 0);

        priceText = (TextView) findViewById(R.id.tv_price);
        // price is a double, so an extra of "30" is shown as "剩余需要支付：￥30.0元".
        priceText.setText("剩余需要支付：￥" + price +"元");

        moneyText = (TextView) findViewById(R.id.tv_money);

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        balanceLayout = (RelativeLayout) findViewById(R.id.rl_balance);
        balanceLayout.setOnClickListener(this);
        balanceCheck = (ImageView) findViewById(R.id.image_statu);

        zhifubaoLayout = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        zhifubaoLayout.setOnClickListener(this);
        zhifubaoCheck = (ImageView) findViewById(R.id.image_zhifubao);

        weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin);
        weixinLayout.setOnClickListener(this);
        weixinCheck = (ImageView) findViewById(R.id.image_weixin);

        payButton = (TextView) findViewById(R.id.tv_play);
        payButton.setOnClickListener(this);

        couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon);
        couponLayout.setOnClickListener(this);

        couponText = (TextView) findViewById(R.id.tv_coupon_content);

        // The request runs asynchronously; moneyText, balance and couponCount keep their defaults
        // until it returns.
        loadBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coupon :
                if (couponCount==0) {
					ToastUtils.showToast("暂无可用优惠券");
				}else {
					Intent intent = new Intent();
					intent.setClass(this, CouponActivity.class);
					// 12345 is the request code that onActivityResult matches.
					startActivityForResult(intent,12345);
				}
                break;
            case R.id.rl_balance :
                // The three check images act as one radio choice; each case selects one image and
                // clears the other two.
                balanceCheck.setImageResource(R.drawable.ic_selected);
                zhifubaoCheck.setImageResource(R.drawable.ic_unselected);
                weixinCheck.setImageResource(R.drawable.ic_unselected);
                payType = 0;
                break;
            case R.id.rl_zhifubao :
                balanceCheck.setImageResource(R.drawable.ic_unselected);
                zhifubaoCheck.setImageResource(R.drawable.ic_selected);
                weixinCheck.setImageResource(R.drawable.ic_unselected);
                payType = 1;
                break;
            case R.id.rl_weixin :
                balanceCheck.setImageResource(R.drawable.ic_unselected);
                zhifubaoCheck.setImageResource(R.drawable.ic_unselected);
                weixinCheck.setImageResource(R.drawable.ic_selected);
                payType = 2;
                break;
            case R.id.tv_play :
                if (payType== 0){
                    // Balance must cover the amount, for example balance 20.0 and payAmount 18.0
                    // gives requestPay(3).
                    if (balance>payAmount||balance==payAmount){
                        requestPay(3);
                    }else{
                        ToastUtils.showToast("余额不足，请充值或选择其他支付");
                    }

                } else if (payType==1) {
                    requestPay(1);
                }else {
                    requestPay(2);
                }
                break;
        }
    }

    /**
     * Runs on the main thread. success "0" counts as paid and closes the screen with result 1005;
     * any other value only shows a failure toast, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuccessEntity message) {
        if (message != null) {
            if (message.getSuccess().equals("0")) {
                setResult(1005, new Intent());
                finish();
            } else {
                ToastUtils.showToast("支付失败");
            }
        }
    }

    /**
     * The amount is cast to int, so payAmount 25.6 is sent as 25. type is final so the callback
     * can pick the follow-up step.
     */
    private void requestPay(final int type) {
        addSubscription(ApiManager.getInstance().getServiceApi()
                .createPayment((int)payAmount, type, orderId, orderNo, userId,ticketId)
                .compose(RxTransformers.<PayInfo>transformResponse())
                .subscribe(new MessageSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo info) {
                        if (type == 1) {
                            alipayOrderInfo = info.getPayInfo();
                            payWithAlipay();
                        } else if (type == 2) {
                            payWithWeixin(info);
                        } else if (type == 3) {
                            ToastUtils.showToast("支付成功");
                            setResult(1005, new Intent());
                            finish();
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                    }
                }));
    }

    //微信支付
    private void payWithWeixin(PayInfo info) {
        // All fields except the fixed packageValue come from the server's PayInfo, and the
        // timestamp is turned into a string. The method returns once the request is handed to
        // WeChat. On this path the screen only closes when onMessageEvent receives a
        // SuccessEntity.
        PayReq request = new PayReq();
        request.appId = info.getAppid();
        request.partnerId = info.getPartnerid();
        request.prepayId = info.getPrepayid();
        request.nonceStr = info.getNoncestr();
        request.timeStamp = String.valueOf(info.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.sign = info.getSign();
        wxApi.sendReq(request);
    }

    // 支付宝
    private void payWithAlipay() {
        // PayTask.pay blocks until Alipay returns, so it runs on a separate thread. Its result
        // string goes back through handler so the toasts and finish run on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(alipayOrderInfo, true);

                Message msg = new Message();
                msg.what = ALIPAY_SDK_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation without a Looper argument, so it uses the looper of the
     * thread that builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_SDK_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // The return value is ignored; only resultStatus decides the outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 sets the result and closes the screen; 8000 and every other
                    // status leave it open after a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        ToastUtils.showToast("支付成功");
                        setResult(1005, new Intent());
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")){
                        // 支付中
                        ToastUtils.showToast("支付中");
                    }else{
                        // 支付失败
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 获取余额
    private void loadBalance() {
        addSubscription(ApiManager.getInstance().getServiceApi()
                .getBalance("android",userId)
                .compose(RxTransformers.<BalanceInfo>transformResponse())
                .subscribe(new MessageSubscriber<BalanceInfo>() {
                    @Override
                    protected void onSuccess(BalanceInfo balanceInfo) {
                        // The server text is shown as is, then parsed; Double.valueOf throws if it
                        // is not numeric.
                        moneyText.setText(balanceInfo.getBalance());
                        balance = Double.valueOf(balanceInfo.getBalance());
                        couponCount = balanceInfo.getCouponCount();
                        if (couponCount == 0) {
							couponText.setText("暂无可用优惠券");
						}else {
							couponText.setText(couponCount+"可用优惠券");
						}
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                    }
                }));
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		price = Integer.valueOf(getIntent().getStringExtra("price"));
		ticketId = data != null ? data.getIntExtra("ticketId", 0) : 0;
		Log.d("gbl", "ticketId-------------"+ticketId);
		payAmount=price;
		switch (requestCode) {
			case 12345:
					// Only result 12332 from CouponActivity applies a coupon; any other result
					// leaves payAmount equal to price.
					if (resultCode==12332) {
						String couponPrice = data.getStringExtra("price");
						ToastUtils.showToast(couponPrice);
						// A value between 0 and 1 is a discount rate: price 30 with "0.8" shows
						// "8打折券" and pays 24.0. A value of 1 or more is subtracted: "10.0" shows
						// "10.0元优惠券" and pays 20.
						if (Double.valueOf(couponPrice)<1 && Double.valueOf(couponPrice)!=0) {
							couponText.setText((int)(Double.valueOf(couponPrice)*10)+"打折券");
							payAmount=price*Double.valueOf(couponPrice);
						}else if(Double.valueOf(couponPrice)==0){
							priceText.setText("剩余需要支付：￥"+payAmount+"元");
						}else {
							couponText.setText(couponPrice+"元优惠券");
							// The int cast drops fractions, so 30 minus 9.5 gives 20, shown as
							// "20.0".
							payAmount=(int)(price-Double.valueOf(couponPrice));
							
						}
						priceText.setText("剩余需要支付：￥"+payAmount+"元");
					}
				break;
	
			default:
				break;
			}
	}

	@Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "PayActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "PayActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any queued Alipay result so handleMessage does not act on it after destroy.
        handler.removeCallbacksAndMessages(null);
    }

}
