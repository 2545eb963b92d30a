/*
 * Shows the wallet balance, lets the user pick a recharge amount and a payment channel, then
 * creates an order on the server and passes it to the Alipay or WeChat SDK. The amount is kept in
 * selectedAmount, which the preset buttons set in onViewClicked and the text input sets in
 * afterTextChanged. onCheckedChanged keeps the two radio groups mutually exclusive. Pressing
 * recharge calls createRechargeOrder, whose success callback uses payType to choose between
 * launchAliPay and launchWxPay. Alipay results come back through payHandler, and a SuccessEntity
 * event on EventBus can also close the screen.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.event.SuccessEntity;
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
 * 充值界面
 *
 */
public class RechargeActivity extends BaseAppActivity implements TextWatcher, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "RechargeActivity--";
    /**
     * The message code the background Alipay thread posts to payHandler.
     */
    private static final int MSG_ALI_PAY_RESULT = 1;
    @Bind(R.id.iv_mine_)
    ImageView ivMine;
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_wallet_remain_money)
    TextView mineWalletRemainMoney;
    @Bind(R.id.mine_rb_30)
    RadioButton mineRb30;
    @Bind(R.id.mine_rb_50)
    RadioButton mineRb50;
    @Bind(R.id.mine_rb_100)
    RadioButton mineRb100;
    @Bind(R.id.mine_rg_line1)
    RadioGroup mineRgLine1;
    @Bind(R.id.mine_rb_200)
    RadioButton mineRb200;
    @Bind(R.id.mine_rb_500)
    RadioButton mineRb500;
    @Bind(R.id.mine_rb_1000)
    RadioButton mineRb1000;
    @Bind(R.id.mine_rg_line2)
    RadioGroup mineRgLine2;
    @Bind(R.id.mine_et_recharge_money)
    EditText mineEtRechargeMoney;
    @Bind(R.id.mine_cb_recharge_ali)
    RadioButton mineCbRechargeAli;
    @Bind(R.id.mine_cb_recharge_wx)
    RadioButton mineCbRechargeWx;
    @Bind(R.id.mine_btn_recharge)
    Button mineBtnRecharge;
    @Bind(R.id.mine_tv_ali)
    TextView mineTvAli;
    @Bind(R.id.mine_tv_wx)
    TextView mineTvWx;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;

    /**
     * Set while onCheckedChanged clears the other radio group. The callback that clearCheck
     * triggers then returns at once instead of clearing the first group in turn.
     */
    private boolean suppressCheckCallback = false;
    /**
     * The amount sent to the server, as text. It starts at "100", so pressing recharge before
     * touching any preset orders that amount. An empty string means no amount, and the recharge
     * button then shows a prompt instead of ordering.
     */
    private String selectedAmount = "100";

    /**
     * Holds the wallet balance that start2 passes under the "recharge_money" extra, not an amount
     * to recharge.
     */
    private String rechargeMoney;
    /**
     * 1 for Alipay, 2 for WeChat, set only when recharge is pressed. If neither button is checked
     * it keeps its earlier value (0 on first use), and the order's success callback then launches
     * neither SDK.
     */
    private int payType;
    private IWXAPI wxApi;

    /**
     * Puts remainMoney under the "recharge_money" key that initViews reads back.
     */
    public static void start2(Context context, String remainMoney) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("recharge_money", remainMoney);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // If the extra is absent, rechargeMoney stays null and initData shows it as "null元"
        // through string concatenation.
        if (getIntent() != null)
            rechargeMoney = getIntent().getStringExtra("recharge_money");
        // Registered here and unregistered in onDestroy, so onReceivePayEvent fires only while
        // this activity exists.
        EventBus.getDefault().register(this);

        // The WeChat API is created and registered with the app id before any order can be placed,
        // because launchWxPay sends its request through this instance.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId, false);
        wxApi.registerApp(AppConfig.wechatAppId);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mineRgLine1.setOnCheckedChangeListener(this);
        mineRgLine2.setOnCheckedChangeListener(this);
        mineEtRechargeMoney.addTextChangedListener(this);
        // Setting one payment button to true unchecks the other. That fires the other button's
        // listener with false, which does nothing, so the chain stops there.
        mineCbRechargeAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // 只能选择一个
                    mineCbRechargeWx.setChecked(false);
                }
            }
        });

        mineCbRechargeWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // 只能选择一个
                    mineCbRechargeAli.setChecked(false);
                }
            }
        });
    }

    private InputMethodManager inputMethodManager;

    @Override
    protected void initData() {
        super.initData();
        mineWalletRemainMoney.setText(rechargeMoney + "元");
    }

    /**
     * @param group      第一行或者第二行的布局组
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A negative checkedId comes from clearCheck, both here and in afterTextChanged, so it is
        // ignored.
        if (group == null || checkedId <= -1 || suppressCheckCallback)
            return;
        // The six presets sit in two RadioGroups, and each group allows one checked button.
        // Checking a button in one row clears the other row, so only one preset is checked across
        // both.
        if (group.getId() == mineRgLine1.getId()) {// RadioGroup rg1
            Log.i(TAG, "onCheckedChanged: rg1");
            suppressCheckCallback = true;
            mineRgLine2.clearCheck();
            suppressCheckCallback = false;
        } else if (group.getId() == mineRgLine2.getId()) { // RadioGroup rg2
            Log.i(TAG, "onCheckedChanged: rg2");
            suppressCheckCallback = true;
            mineRgLine1.clearCheck();
            suppressCheckCallback = false;
        }
    }

    @OnClick({R.id.mine_iv_back, R.id.mine_rb_30, R.id.mine_rb_50, R.id.mine_rb_100, R.id.mine_rb_200, R.id.mine_rb_500, R.id.mine_rb_1000, R.id
            .mine_et_recharge_money, R.id.mine_btn_recharge,
            R.id.rl_alipay, R.id.rl_wx_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.mine_rb_30:
                // Each preset case highlights its button, resets the other buttons' text colour,
                // then empties the input. Emptying the input fires afterTextChanged, which sets
                // selectedAmount to "". The assignment must therefore come after setText, or the
                // preset would be lost. For example, tapping 50 ends with selectedAmount "50".
                setAmountSelected(mineRb30, mineRb50, mineRb100, mineRb200, mineRb500, mineRb1000, true);
                mineEtRechargeMoney.setText("");
                selectedAmount = "30";
                break;
            case R.id.mine_rb_50:
                setAmountSelected(mineRb50, mineRb30, mineRb100, mineRb200, mineRb500, mineRb1000, true);
                mineEtRechargeMoney.setText("");
                selectedAmount = "50";
                break;
            case R.id.mine_rb_100:
                setAmountSelected(mineRb100, mineRb50, mineRb30, mineRb200, mineRb500, mineRb1000, true);
                mineEtRechargeMoney.setText("");
                selectedAmount = "100";
                break;
            case R.id.mine_rb_200:
                setAmountSelected(mineRb200, mineRb50, mineRb100, mineRb30, mineRb500, mineRb1000, true);
                mineEtRechargeMoney.setText("");
                selectedAmount = "200";
                break;
            case R.id.mine_rb_500:
                setAmountSelected(mineRb500, mineRb50, mineRb100, mineRb30, mineRb200, mineRb1000, true);
                mineEtRechargeMoney.setText("");
                selectedAmount = "500";
                break;
            case R.id.mine_rb_1000:
                setAmountSelected(mineRb1000, mineRb50, mineRb100, mineRb30, mineRb500, mineRb200, true);
                mineEtRechargeMoney.setText("");
                selectedAmount = "1000";
                break;
            case R.id.rl_alipay:
                // ali
                mineCbRechargeAli.setChecked(true);
                mineCbRechargeWx.setChecked(false);
                break;
            case R.id.rl_wx_pay:
                // wx
                mineCbRechargeAli.setChecked(false);
                mineCbRechargeWx.setChecked(true);
                break;
            case R.id.mine_btn_recharge:
                // selectedAmount is empty only after the input was cleared or began with ".";
                // choosing a preset or typing text fills it again.
                if (TextUtils.isEmpty(selectedAmount)) {
                    ToastUtils.showToast("请输入金额");
                    return;
                }
                if (mineCbRechargeAli.isChecked()) payType = 1;
                if (mineCbRechargeWx.isChecked()) payType = 2;

                createRechargeOrder(payType);
                break;
        }
    }


    /**
     * 创建充值订单
     *
     * @param payType 1，支付宝；2,微信支付
     */
    private void createRechargeOrder(final int payType) {
        // Seconds since the epoch as text. Integer division drops the milliseconds, so 5,500 ms
        // gives "5".
        String now = (System.currentTimeMillis() / 1000) + "";
        // 1是支付宝，2是微信
        showLoadingDialog(true);
        // 提交订单
        addSubscription(ApiManager.getInstance().getUserApi()
                .createRechargeOrder(selectedAmount, now, payType, UserInfo.getInstance().getSex()).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<PayInfo>() {
                    @Override
                    protected void onSuccess(PayInfo payInfo) {
                        Log.i(TAG, "onSucc++++ ");
                        stopProgressDialog();
                        // payType here is the final parameter captured when the order was created,
                        // so changing the payment buttons afterwards does not change which SDK is
                        // launched.
                        if (payType == 1) {
                            final String aliPayStr = payInfo.getPayInfo();
                            launchAliPay(aliPayStr);
                        } else if (payType == 2) {
                            launchWxPay(payInfo);
                        }
                    }

                    @Override
                    protected void showMessage(String msg) {
                        super.showMessage(msg);
                        stopProgressDialog();
                        Log.i(TAG, msg);
                    }
                }));
    }

    /**
     * Copies the server's signed fields into a PayReq. Only packageValue is fixed on the client,
     * and the numeric timestamp is turned into the string that PayReq holds.
     */
    private void launchWxPay(PayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = String.valueOf(payInfo.getTimestamp());
        req.packageValue = "Sign=WXPay";
        req.sign = payInfo.getSign();
        wxApi.sendReq(req);
    }

    private void launchAliPay(final String aliPayStr) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay returns only when the Alipay flow ends. Its result is therefore
                // posted to payHandler instead of being used to touch views from this background
                // thread.
                PayTask aliPay = new PayTask(RechargeActivity.this);
                String result = aliPay.pay(aliPayStr, true);
                Message msg = new Message();
                msg.what = MSG_ALI_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs there, where toasts and finish are allowed.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ALI_PAY_RESULT:
                    String resultInfo = (String) msg.obj;
                    PayResult payResult = new PayResult(resultInfo);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" closes the screen. "8000" shows an in-progress message
                    // and keeps the screen open, and every other status, including null, shows the
                    // failure message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast("支付成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToast("支付中");
                    } else {
                        ToastUtils.showToast("支付失败");
                    }
                    break;
            }
        }
    };


    /**
     * 设置金额按钮组的选中状态，文字颜色
     *
     * @param isSelected 是否选择
     */
    private void setAmountSelected(RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4,
                                   RadioButton rb5, RadioButton rb6, boolean isSelected) {
        // 选中就是白色字，没选中就是红色字
        if (isSelected) rb1.setTextColor(Color.WHITE);
        else rb1.setTextColor(Color.parseColor("#FFF25C62"));

        // The five other buttons always get the unselected colour. Only rb1 depends on isSelected,
        // so passing false leaves all six unselected.
        rb2.setTextColor(Color.parseColor("#FFF25C62"));
        rb3.setTextColor(Color.parseColor("#FFF25C62"));
        rb4.setTextColor(Color.parseColor("#FFF25C62"));
        rb5.setTextColor(Color.parseColor("#FFF25C62"));
        rb6.setTextColor(Color.parseColor("#FFF25C62"));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input that begins with "." is wiped. The nested afterTextChanged fired by setText("")
        // has already set selectedAmount to "" before this return.
        if (s.toString().startsWith(".")) {
            mineEtRechargeMoney.setText("");
            selectedAmount = "";
            return;
        }
        if (s.toString().contains(".")) {
            // Keeps at most two digits after the point. For "12.345" the point is at index 2, so
            // the limit is 5; the length of 6 exceeds it and the text becomes "12.34". The nested
            // callback from setText sees length 5 and stops. s is then reloaded so the rest of
            // this method uses the trimmed text.
            if (s.length() > (s.toString().indexOf(".") + 3)) {
                mineEtRechargeMoney.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                mineEtRechargeMoney.setSelection(mineEtRechargeMoney.length());
                s = mineEtRechargeMoney.getText();
            }
        }
        try {
            if (s.toString().length() > 0) {
                selectedAmount = s.toString();
                // Typing an amount clears both preset groups and resets every preset's text
                // colour. The clears reach onCheckedChanged with -1 and are ignored there.
                mineRgLine1.clearCheck();
                mineRgLine2.clearCheck();
                setAmountSelected(mineRb1000, mineRb50, mineRb100, mineRb30, mineRb500, mineRb200, false);
            }
            if (s.toString().length() == 0) {
                selectedAmount = "";
            }
        } catch (Exception e) {

        }
    }

    /**
     * Closes, under the same page name, the page timing that onResume opened.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "充值");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "充值");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it calls finish. A SuccessEntity whose success is "0" closes
     * the screen; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePayEvent(SuccessEntity successEntity) {
        if ("0".equals(successEntity.getSuccess())) {
            finish();
        }
    }
}
