/*
 * Screen where the user types an account and binds it through the user API. It reuses the
 * phone-modify layout, and initViews relabels the button, title and hint and caches the UserInfo
 * singleton that bindAccount later reads and updates. A bind click rejects empty input with a
 * toast, otherwise sends the text together with user.getSex(). On success it writes the account
 * into the user record, saves it and closes the screen; failure messages from the server appear as
 * toasts. Page start and end are reported to TCAgent from onResume and onPause.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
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

public class AliAccountActivity extends BaseAppActivity {
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.modify_et_phone)
    EditText modifyEtPhone;
    @Bind(R.id.modify_phone)
    Button modifyPhone;
    @Bind(R.id.tv_bind)
    TextView tvBind;

    /**
     * Opens the screen with an explicit intent that carries no extras.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, AliAccountActivity.class));
    }

    /**
     * Assigned in initViews; bindAccount dereferences it, so it is only valid after the views have
     * been set up.
     */
    private UserInfo user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same label as onResume so the analytics start and end calls pair up for this
        // page.
        TCAgent.onPageEnd(this, "支付宝账号绑定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "支付宝账号绑定");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The shared layout's button, title and hint are overwritten here so the phone-modify
        // layout serves this screen.
        modifyPhone.setText("绑定");
        tvBind.setText("支付宝账号绑定");
        modifyEtPhone.setHint("请绑定支付宝账号");
        // plain text input
        modifyEtPhone.setInputType(1);
        user = UserInfo.getInstance();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.mine_iv_back, R.id.modify_phone})
    public void onViewClicked(View view) {
        // Branches on the id because the back image and the bind button both call this method.
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.modify_phone:
                final String account = modifyEtPhone.getText().toString();
                // Empty text such as "" stops here with a hint toast and no request, while
                // whitespace such as " " is not empty and is sent as is.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast("请绑定支付宝账号");
                    return;
                }
                bindAccount(account);
                break;
        }
    }

    /**
     * account is final so the success callback can store exactly the string that was sent.
     */
    private void bindAccount(final String account) {
        // The request is handed to addSubscription and its response passed through
        // RxTransformers.transformResponse before the subscriber sees it.
        addSubscription(ApiManager.getInstance()
                .getUserApi()
                .bindAliAccount(account, user.getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity messageEntity) {
                        ToastUtils.showToast("绑定成功");
                        // The record is updated and saved before finish closes the screen.
                        user.setDeviceId(account);
                        user.save();
                        finish();
                    }

                    @Override
                    protected void showMessage(String msg) {
                        // Runs the base handling first, then also shows the message as a toast.
                        super.showMessage(msg);
                        ToastUtils.showToast(msg);
                    }


                }));
    }
}
