/*
 * Screen for binding a mobile number with a verification code: the user enters a number, asks for
 * a code, then submits the number and code. initViews caches the UserInfo singleton and builds a
 * 60-second countdown that relabels the send-code view each second and enables it again at the
 * end. onViewClicked handles all four clickable views by id, checks the number format before
 * either request and starts the countdown. Request failures appear as toasts. A successful bind
 * writes the number into the user record, saves it and closes the screen, and onDestroy cancels
 * the countdown.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.user.VerifyCode;
import com.pelmerex.duozimi.utils.TickCountDown;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

public class BindingPhoneActivity extends BaseAppActivity {
    /**
     * Prefix for the log lines written by the request callbacks.
     */
    private static final String TAG = "BindingPhoneActivity--";
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.phone_number_clear)
    ImageView phoneNumberClear;
    @Bind(R.id.phone_number)
    EditText mPhoneNumField;
    @Bind(R.id.input_phone_rl)
    RelativeLayout inputPhoneRl;
    @Bind(R.id.get_code_btn)
    TextView mGetCodeButton;
    @Bind(R.id.phone_code)
    EditText phoneCode;
    @Bind(R.id.input_code_rl)
    RelativeLayout inputCodeRl;
    @Bind(R.id.binding_phone)
    Button bindingPhone;
    /**
     * Created in initViews and cancelled in onDestroy.
     */
    private TickCountDown countDownTimer;
    private UserInfo user;
    /**
     * Taken when the activity object is constructed; onViewClicked compares the current time
     * against it.
     */
    private long lastClickTime = System.currentTimeMillis();

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, BindingPhoneActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        user = UserInfo.getInstance();
        // 60 * 1000 ms in total with 1000 ms steps; each tick shows whole seconds left by integer
        // division, so 42500 ms becomes 42 followed by the seconds suffix string.
        countDownTimer = new TickCountDown(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeButton.setText(millisUntilFinished / 1000 + getResources().getString(R.string.phone_code_second));
                mGetCodeButton.setTextColor(getResources().getColor(R.color.send_code_text_select_color));
            }

            @Override
            public void onFinish() {
                // Returns the send-code view to its starting state: enabled, with the original
                // text and color.
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText(getResources().getString(R.string.send_phone_code));
                mGetCodeButton.setTextColor(getResources().getColor(R.color.login_third_text_color));
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.mine_iv_back, R.id.phone_number_clear, R.id.get_code_btn, R.id.binding_phone})
    public void onViewClicked(View view) {
        // clicks within 2 seconds of the screen being created are ignored
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            return;
        }
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.phone_number_clear:
                mPhoneNumField.getText().clear();
                break;
            case R.id.get_code_btn:
                // The format check comes first, so an empty or badly formed number gives an error
                // toast and starts neither the request nor the countdown.
                if (!RegexUtils.isMobileExact(mPhoneNumField.getText().toString())) {
                    ToastUtils.showToast(getResources().getString(R.string.phone_formal_error));
                    return;
                }
                String mobile = mPhoneNumField.getText().toString();
                if (!TextUtils.isEmpty(mobile)) { //发送验证码的接口
                    addSubscription(ApiManager.getInstance()
                            .getUserApi()
                            .sendVerifyCode(mobile)
                            .compose(RxTransformers.transformResponse())
                            .subscribe(new MessageSubscriber<VerifyCode>() {
                                @Override
                                protected void onSuccess(VerifyCode bind) {
                                    Log.i(TAG, "onSucc:-- ");
                                }

                                @Override
                                protected void showMessage(String msg) {
                                    super.showMessage(msg);
                                    Log.i(TAG, "onFail:-- ");
                                    ToastUtils.showToast(msg);
                                }
                            }));
                    // The view is disabled and the countdown started as soon as the request is
                    // subscribed, without waiting for a reply, so a failed send also locks the
                    // view until onFinish about 60 seconds later.
                    mGetCodeButton.setEnabled(false);
                    countDownTimer.start();
                }
                break;

            case R.id.binding_phone:
                // The code is checked before the number format, so when both are wrong the code
                // prompt appears first.
                if (TextUtils.isEmpty(phoneCode.getText().toString())) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }

                if (!RegexUtils.isMobileExact(mPhoneNumField.getText().toString())) {
                    ToastUtils.showToast(getResources().getString(R.string.phone_formal_error));
                    return;
                }
                // The number and code are read from the fields when the bind button is clicked,
                // and user.getSex() is turned into a String for the third argument.
                addSubscription(ApiManager.getInstance()
                        .getUserApi()
                        .bindPhone(mPhoneNumField.getText().toString(), phoneCode.getText().toString(), "" + user.getSex())
                        .compose(RxTransformers.transformResponse())
                        .subscribe(new MessageSubscriber<BaseEntity>() {
                            @Override
                            protected void onSuccess(BaseEntity bind) {
                                Log.i(TAG, "onSucc:++ ");
                                ToastUtils.showToast("绑定成功");
                                // The number is read from the field again when the reply arrives,
                                // so an edit made while the request is pending is what gets
                                // stored.
                                user.setCompany(mPhoneNumField.getText().toString());
                                user.save();
                                finish();
                            }

                            @Override
                            protected void showMessage(String msg) {
                                super.showMessage(msg);
                                Log.i(TAG, "onFail:++ ");
                                ToastUtils.showToast(msg);
                            }
                        }));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "手机号绑定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "手机号绑定");
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews created the timer, and cancel runs
        // before super.onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
