/*
 * Lets the user request a withdrawal of wallet money. start carries a WalletRemainBean into the
 * screen as a parcelable extra. initViews reads it back into walletInfo, shows the withdrawable
 * amount and installs a watcher that cleans the typed amount; initData shows the remaining balance
 * from the same walletInfo, so it needs initViews to have run first. Pressing the withdraw button
 * checks the wallet status, the amount and the user's stored details, then shows a loading dialog
 * while submitWithdrawal sends the request, and its callbacks close the dialog.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseAppActivity{
    private static final String TAG="WithDrawalActivity==";
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_wallet_remain_money)
    TextView mineWalletRemainMoney;
    @Bind(R.id.mine_et_withdrawal_money)
    EditText mineEtWithdrawalMoney;
    @Bind(R.id.mine_cb_withdrawal_ali)
    RadioButton mineCbWithdrawalAli;
    @Bind(R.id.mine_btn_withdrawal)
    Button mineBtnWithdrawal;
    @Bind(R.id.tv_withdraw_date)
    TextView tvWithdrawDate;
    @Bind(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    private UserInfo userManager;
    private String inputMoney;
    private WalletRemainBean walletInfo;

    /**
     * The extra key "withdrawal_money" must match the one read in initViews, and the caller's
     * WalletRemainBean is the only source of the amounts shown here.
     */
    public static void start(Context context,WalletRemainBean walletRemain){
        Intent intent =new Intent(context,WithdrawalActivity.class);
        intent.putExtra("withdrawal_money",walletRemain);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (getIntent()!=null){
            walletInfo=getIntent().getParcelableExtra("withdrawal_money");
        }
        // The withdrawable amount is shown only when the bean carries a non-empty string;
        // otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(walletInfo.withdrawMoney)){
            tvWithdrawMoney.setText(walletInfo.withdrawMoney+"元");
        }

        userManager=UserInfo.getInstance();

        mineEtWithdrawalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // An amount may not start with a dot. Clearing the field re-enters this watcher
                // with empty text, which passes every check and leaves inputMoney empty.
                if(editable.toString().startsWith(".")){
                    mineEtWithdrawalMoney.setText("");
                    inputMoney="";
                    return;
                }
                // Any leading zero is rejected after trimming, so "0", "0.5" and "05" all clear
                // the field with a toast.
                if(editable.toString().trim().startsWith("0")){
                    ToastUtils.showToast("提现金额必须大于1元");
                    mineEtWithdrawalMoney.setText("");
                    inputMoney="";
                    return;
                }

                // keep at most two decimal places
                if (editable.toString().contains(".")){
                    // Cuts the text to two digits after the dot: for "12.345" the dot is at index
                    // 2, the limit is 2+3=5, the length 6 exceeds it, and the text becomes "12.34"
                    // with the cursor moved to its end.
                    if(editable.length()>(editable.toString().indexOf(".")+3)){
                        mineEtWithdrawalMoney.setText(editable.toString().substring(0,editable.toString().indexOf(".")+3));
                        mineEtWithdrawalMoney.setSelection(mineEtWithdrawalMoney.length());
                        // Re-reads the field so that inputMoney below gets the shortened text
                        // rather than the old editable.
                        editable= mineEtWithdrawalMoney.getText();
                    }
                }
                try {
                    if(editable.toString().length()>0){
                        inputMoney=editable.toString();
                    }
                    if(editable.toString().length()==0){
                        inputMoney="";
                    }
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        mineWalletRemainMoney.setText(walletInfo.remainMoney+"元");
    }

    @OnClick({R.id.mine_iv_back, R.id.mine_btn_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.mine_btn_withdrawal:
                // A withdrawStatus of 1, 2 or 4 blocks the request and shows the bean's
                // statusMessage instead; any other value continues to the input checks.
                if(walletInfo.withdrawStatus==1||walletInfo.withdrawStatus==2||walletInfo.withdrawStatus==4){
                    ToastUtils.showToast(walletInfo.statusMessage);
                    return;
                }
                if(TextUtils.isEmpty(mineEtWithdrawalMoney.getText().toString())){
                    ToastUtils.showToast("请输入提现金额");
                    return;
                }
                // The checks run in a fixed order and stop at the first failure: amount entered,
                // then deviceId, then company, each empty one giving its own prompt.
                if(TextUtils.isEmpty(userManager.getDeviceId())){
                    ToastUtils.showToast("请绑定支付宝账号");
                    return;
                }
                if(TextUtils.isEmpty(userManager.getCompany())){
                    ToastUtils.showToast("请绑定手机号");
                    return;
                }
                // Both callbacks in submitWithdrawal call stopProgressDialog before showing their toast.
                showLoadingDialog(false);
                submitWithdrawal();
                break;
        }
    }

    /**
     * Sends the deviceId, the field's current text, the company and the sex value to withdraw,
     * composed with transformResponse for a String result. onSuccess shows the returned string and
     * finishes the screen, while showMessage keeps the screen open with the amount still entered.
     */
    private void submitWithdrawal(){
        addSubscription(ApiManager.getInstance().getUserApi().withdraw(userManager.getDeviceId(),
                mineEtWithdrawalMoney.getText().toString(),
                userManager.getCompany(),
                userManager.getSex())
                .compose(RxTransformers.<String>transformResponse())
                .subscribe(new MessageSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.i(TAG, "onSucc::|| ");
                        stopProgressDialog();
                        ToastUtils.showToast(s);
                        finish();
                    }
                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        stopProgressDialog();
                        Log.i(TAG, "onFail::|| ");
                        ToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * The page-end call here pairs with the page-start in onResume under the same page name, so
     * each visible span of this screen is reported as one page view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(WithdrawalActivity.this,"提现");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(WithdrawalActivity.this,"提现");
    }
}
