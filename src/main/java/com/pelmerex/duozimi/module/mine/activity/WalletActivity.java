/*
 * Shows the user's wallet balance and coupon count and routes taps to the coupon list, recharge,
 * bill detail and withdrawal screens. Every onResume requests the wallet summary from the user API
 * and stores the response in remainBean and accountMoney. Recharge and withdrawal read those
 * fields, so taps before the first successful response do nothing. The coupon list is started for
 * result with request code 22, and onActivityResult reads that reply.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.mine.WalletRemainBean;
import com.tendcloud.tenddata.TCAgent;

/**
 * des: 钱包
 * -------------------------
 */
public class WalletActivity extends BaseAppActivity {
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_tv_wallet)
    TextView mineTvWallet;
    private UserInfo userManager;
    @Bind(R.id.mine_tv_account_money)
    TextView mineTvAccountMoney;
    private WalletRemainBean remainBean;
    @Bind(R.id.mine_tv_discount)
    TextView mineTvDiscount;
    @Bind(R.id.mine_btn_cash)
    Button mineBtnCash;
    @Bind(R.id.mine_btn_recharge)
    Button mineBtnRecharge;
    private String accountMoney;
    @Bind(R.id.mine_tv_order_detail)
    TextView mineTvOrderDetail;
    @Bind(R.id.rl_coupon)
    RelativeLayout rlCoupon;

    /**
     * Sent to the coupon list as coupon_bean; nothing in this class changes it from -1.
     */
    private int couponBean = -1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // onResume reads the user's sex from this, so it has to be set before the first resume.
        userManager = UserInfo.getInstance();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request is repeated on every resume, so the balance is refreshed after returning
        // from recharge or withdrawal. It sends the platform "android" and the sex value turned
        // into a string.
        TCAgent.onPageStart(this, "钱包");
        // 钱包
        addSubscription(ApiManager.getInstance().getUserApi().getWalletRemain("android", userManager.getSex() + "").compose(RxTransformers.<WalletRemainBean>transformResponse()).subscribe(new MessageSubscriber<WalletRemainBean>() {
            @Override
            protected void onSuccess(WalletRemainBean bean) {
                Log.i("WalletActivity--", "succ--" + bean.toString());
                remainBean = bean;
                // The balance string is shown as received and also gates the recharge button.
                accountMoney = bean.balance;
                mineTvAccountMoney.setText(accountMoney);
                // The coupon count is shown with the "张" counter appended; for example 3 is shown
                // as "3张".
                mineTvDiscount.setText(bean.couponCount + "张");
            }

            @Override
            protected void showMessage(String message) {
                // Failures are only logged, so the views keep whatever they showed before.
                Log.i("WalletActivity--", "fail--" + message);
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();

        TCAgent.onPageEnd(this, "钱包");
    }

    @OnClick({R.id.mine_iv_back, R.id.rl_coupon, R.id.mine_btn_recharge, R.id.mine_tv_order_detail, R.id.mine_btn_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.rl_coupon:
                Intent couponIntent = new Intent(this, CouponListActivity.class);
                couponIntent.putExtra("coupon_bean", couponBean);
                // Request code 22 is the one onActivityResult handles.
                startActivityForResult(couponIntent, 22);
                break;
            case R.id.mine_btn_recharge:
                // Until a balance has been received, accountMoney is null and recharge taps are
                // ignored.
                if (!TextUtils.isEmpty(accountMoney)) {
                    RechargeActivity.start2(this, accountMoney);
                }
                break;
            case R.id.mine_tv_order_detail:
                BillDetailActivity.start(this);
                break;
            case R.id.mine_btn_cash:
                // Withdrawal needs the whole wallet summary, so it stays disabled until a response
                // has arrived.
                if (remainBean != null) {
                    WithdrawalActivity.start(this, remainBean);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies with RESULT_OK are examined. The coupon position falls back to -1 when
        // get_pos is absent and is only logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 22:
                    data.getStringExtra("coupon_name");
                    int couponInfoPos = data.getIntExtra("get_pos", -1);
                    Log.i("onActivityResult::::", "" + couponInfoPos + " ");
                    break;
            }
        }
    }
}
