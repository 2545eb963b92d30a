/*
 * Drives a phone registration screen where the user enters a number, requests an SMS code, sets a
 * password and commits, or signs in through the QQ or WEIXIN platform instead. Keystrokes in the
 * three input fields pass through one shared TextWatcher, which caps their lengths and updates the
 * commit button background. Taps go through onViewClicked, which ignores any tap within two
 * seconds of the last accepted one. Network work goes to UserPresenter2, and its results come back
 * through the ItemCallback methods. Text events, clicks and onDestroyView all use the presenter
 * and the countdown, which initView creates.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.modle.AppInfo;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.PlatInfo;
import com.pelmerex.duozimi.modle.entity.user.Account;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.personal.fragment.PersonalInformationFragment;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.utils.TickCountDown;
import com.pelmerex.duozimi.utils.toast.AppHelper;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class PhoneRegisterFragment extends LoadingFragment implements ItemCallback {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView, so they are valid only while the view exists.
     */
    @Bind(R.id.phone_number_clear)
    ImageView phoneNumberClear;
    @Bind(R.id.phone_number)
    EditText mPhoneNumField;
    @Bind(R.id.input_phone_rl)
    RelativeLayout inputPhoneRl;
    @Bind(R.id.get_code_btn)
    TextView mGetCodeButton;
    @Bind(R.id.phone_code)
    EditText mPhoneCodeField;
    @Bind(R.id.input_code_rl)
    RelativeLayout inputCodeRl;
    @Bind(R.id.password)
    EditText mPasswordField;
    @Bind(R.id.eys_state)
    ImageView eysState;
    @Bind(R.id.input_password_rl)
    RelativeLayout inputPasswordRl;
    @Bind(R.id.btn_login_wx)
    LinearLayout mBtnWX;
    @Bind(R.id.btn_login_qq)
    LinearLayout mBtnQQ;
    @Bind(R.id.look_around)
    TextView lookAround;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.commit)
    TextView commit;
    @Bind(R.id.agree_service)
    ImageView checkAgreeService;

    /**
     * Created in initView. The click handler, the auth callback and onDestroyView all dereference
     * it.
     */
    private UserPresenter2 presenter;
    /**
     * A 60-second countdown with one-second ticks, started after a code request. While it runs,
     * the code button stays disabled and shows the seconds left.
     */
    private TickCountDown countDownTimer;
    private PlatInfo currentUser = null;
    /**
     * Starts true, but initView toggles it once, so the password field actually begins visible and
     * shows the open-eye icon.
     */
    private boolean passwordHidden = true;
    /**
     * Set to the construction time. As a result, onViewClicked ignores every tap in the first two
     * seconds after the fragment is created, not only repeated taps.
     */
    private long lastClickTime = System.currentTimeMillis();
    /**
     * Holds the state of the agreement box. It starts checked, flips on each accepted tap of
     * agree_service, and submitRegistration passes it to AppHelper.checkAgreementAccepted.
     */
    private boolean agreeChecked = true;

    /**
     * Receives the result of the platform profile request started by mBtnWX or mBtnQQ. onStart
     * shows loading, and every other callback hides it before acting.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideLoading();
            // Copies the platform data into a local Account. The uid goes into name, the name
            // entry into mobile, iconurl into avatar and a gender flag into signature. Any other
            // key is ignored.
            Account mAccount = new Account();
            for (String key : data.keySet()) {
                if (key.equals("uid")) {
                    String uid = data.get(key);
                    mAccount.setName(uid);
                }
                if (key.equals("name")) {
                    String name = data.get(key);
                    mAccount.setMobile(name);
                }
                if (key.equals("iconurl")) {
                    String iconurl = data.get(key);
                    mAccount.setAvatar(iconurl);
                }
                if (key.equals("gender")) {
                    // The signature becomes "0" only on an exact match with the fixed string; any
                    // other value gives "1". If the gender key is absent, signature stays unset.
                    if (data.get(key).equals("男")) {
                        mAccount.setSignature("0");
                    } else {
                        mAccount.setSignature("1");
                    }
                }
            }
            // Only QQ and WEIXIN lead to a request. QQ sends the uid as the fifth argument with
            // MODE_TWO, while WEIXIN sends it as the seventh with MODE_THREE. For any other
            // platform the method ends with loading already hidden and no request made.
            if (platform.toString().equals("QQ")) {
                mAccount.setUid(2);
                showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                presenter.loginWithAccount(PhoneRegisterFragment.this, mAccount.getMobile(), "",
                        mAccount.getSignature(), mAccount.getName(), "", "", UserPresenter2.MODE_TWO);
            } else if (platform.toString().equals("WEIXIN")) {
                mAccount.setUid(3);
                showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                presenter.loginWithAccount(PhoneRegisterFragment.this, mAccount.getMobile(), "",
                        mAccount.getSignature(), "", "", mAccount.getName(), UserPresenter2.MODE_THREE);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading(true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable err) {
            hideLoading();
            ToastUtils.showToast(err.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            ToastUtils.showToast(getActivity().getResources().getString(R.string.login_cancel));
        }
    };


    public static PhoneRegisterFragment newInstance() {
        return new PhoneRegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView returns the view that binding searches, so binding has to come after
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The countdown is cancelled so that its onTick and
        // onFinish stop touching mGetCodeButton and getActivity() once the view is gone.
        ButterKnife.unbind(this);
        countDownTimer.cancel();
        presenter.onDestroy();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        presenter = new UserPresenter2(this);
        // Clears the third-party-login preference every time the screen is set up.
        AppPreferences.setThirdLogin(false);
        togglePasswordVisibility();
        currentUser = AppInfo.getInstance().getLoginInfo();
        countDownTimer = new TickCountDown(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: with 42,500 ms left, the label reads 42
                // followed by the phone_code_second string.
                mGetCodeButton.setText(millisUntilFinished / 1000 + getActivity().getResources().getString(R.string.phone_code_second));
                mGetCodeButton.setTextColor(getActivity().getResources().getColor(R.color.send_code_text_select_color));
            }

            @Override
            public void onFinish() {
                // Re-enables the button that was disabled when the code was requested.
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText(getActivity().getResources().getString(R.string.send_phone_code));
                mGetCodeButton.setTextColor(getActivity().getResources().getColor(R.color.login_third_text_color));
            }
        };
        // One watcher serves all three fields, so a keystroke in any of them re-checks the lengths
        // of all three.
        mPhoneNumField.addTextChangedListener(inputWatcher);
        mPhoneCodeField.addTextChangedListener(inputWatcher);
        mPasswordField.addTextChangedListener(inputWatcher);
        // These two plain listeners bypass both onViewClicked's two-second gate and the debouncing
        // wrapper. Each asks the share SDK for the platform profile and reports to authListener.
        mBtnWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(PhoneRegisterFragment.this.getActivity())
                        .getPlatformInfo(PhoneRegisterFragment.this.getActivity(), SHARE_MEDIA.WEIXIN, authListener);
            }
        });
        mBtnQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(PhoneRegisterFragment.this.getActivity())
                        .getPlatformInfo(PhoneRegisterFragment.this.getActivity(), SHARE_MEDIA.QQ, authListener);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so that the platform login started by the QQ
        // and WEIXIN buttons can finish and reach authListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.get_code_btn, R.id.tv_register, R.id.commit, R.id.eys_state, R.id.service_tv, R.id.agree_service, R.id.look_around, R.id.phone_number_clear})
    public void onViewClicked(View view) {
        // A tap inside the window is only logged and does not move lastClickTime. For example,
        // with lastClickTime at 10,000, a tap at 11,500 is dropped and a tap at 12,100 goes
        // through.
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            Log.i("devtag", "不可连续点击");
        } else {
            lastClickTime = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.phone_number_clear:
                    mPhoneNumField.getText().clear();
                    break;
                case R.id.get_code_btn:
                    String phoneNum = mPhoneNumField.getText().toString();
                    // Only a number that passes RegexUtils.isMobileExact triggers the request. The
                    // button is disabled and the countdown started right after the call, without
                    // waiting for its result.
                    if (RegexUtils.isMobileExact(phoneNum)) {
                        presenter.fetchUserProfile(PhoneRegisterFragment.this, phoneNum);
                        mGetCodeButton.setEnabled(false);
                        countDownTimer.start();
                    } else {
                        ToastUtils.showToast(getActivity().getResources().getString(R.string.phone_formal_error));
                    }
                    break;
                case R.id.tv_register:
                    handleActivityBack();
                    break;
                case R.id.commit:
                    // The has-register flag is stored before validation, so it is set even when
                    // submitRegistration rejects the input.
                    AppPreferences.setHasRegister(true);
                    submitRegistration();
                    break;
                case R.id.eys_state:
                    togglePasswordVisibility();
                    break;
                case R.id.service_tv:
                    // Opens the user protocol page under the configured server URL in a
                    // WebFragment.
                    addFragment(WebFragment.newInstance("用户服务", com.pelmerex.duozimi.config.AppConfig.serverUrl + "index/userprotocol/index.html"));
                    break;
                case R.id.agree_service:
                    // Flips the flag and swaps the box image to match, so the image always shows
                    // the current agreeChecked value.
                    if (agreeChecked) {
                        agreeChecked = false;
                        checkAgreeService.setBackground(getResources().getDrawable(R.drawable.register_check_normal));
                    } else {
                        agreeChecked = true;
                        checkAgreeService.setBackground(getResources().getDrawable(R.drawable.register_check_select));
                    }
                    break;
                case R.id.look_around:
                    UIHelper.showMainPage(getActivity());
                    break;
            }
        }

    }

    private TextWatcher inputWatcher = new TextWatcher() {
        private CharSequence lastText;
        private int phoneSelEnd, passwordSelStart, passwordSelEnd, codeSelStart, codeSelEnd, phoneSelStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change in any of the three fields, so the commit background follows
            // their current contents.
            updateCommitButton();
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneSelStart = mPhoneNumField.getSelectionStart();
            phoneSelEnd = mPhoneNumField.getSelectionEnd();
            if (mPhoneNumField.getText().toString().length() > 0) {
                phoneNumberClear.setVisibility(View.VISIBLE);
            } else {
                phoneNumberClear.setVisibility(View.GONE);
            }
            // Past 11 characters, a toast is shown and the character before the cursor is removed.
            // For example, a 12th digit typed at the end leaves the selection at 12, so delete(11,
            // 12) drops it. The setText call runs this watcher again, which then finds the length
            // within the limit.
            if (mPhoneNumField.getText().toString().length() > 11) {
                ToastUtils.showToast(getResources().getString(R.string.phone_number_lenght));
                s.delete(phoneSelStart - 1, phoneSelEnd);
                int tempSelection = phoneSelStart;
                mPhoneNumField.setText(s);
                mPhoneNumField.setSelection(tempSelection);
            }
            passwordSelStart = mPasswordField.getSelectionStart();
            passwordSelEnd = mPasswordField.getSelectionEnd();
            // Applies the same trimming to the password, with a cap of 12 characters.
            if (mPasswordField.getText().toString().length() > 12) {
                ToastUtils.showToast(getResources().getString(R.string.login_password_length));
                s.delete(passwordSelStart - 1, passwordSelEnd);
                int tempSelection = passwordSelStart;
                mPasswordField.setText(s);
                mPasswordField.setSelection(tempSelection);
            }

            codeSelStart = mPhoneCodeField.getSelectionStart();
            codeSelEnd = mPhoneCodeField.getSelectionEnd();
            // Applies the same trimming to the code, with a cap of 4 characters.
            if (mPhoneCodeField.getText().toString().length() > 4) {
                ToastUtils.showToast(getResources().getString(R.string.phoen_correct_code));
                s.delete(codeSelStart - 1, codeSelEnd);
                int tempSelection = codeSelStart;
                mPhoneCodeField.setText(s);
                mPhoneCodeField.setSelection(tempSelection);
            }

        }
    };

    /**
     * The commit button gets the selector background only when phone, password and code are all
     * non-empty; otherwise it gets the normal one. The button stays clickable in every case, and
     * submitRegistration performs the actual checks.
     */
    public void updateCommitButton() {
        if (!TextUtils.isEmpty(mPhoneNumField.getText().toString()) && !TextUtils.isEmpty(mPasswordField.getText().toString())) {
            if (!TextUtils.isEmpty(mPhoneCodeField.getText().toString())) {
                commit.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_selector_bg));
            } else {
                commit.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_normal_bg));

            }
        } else {
            commit.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_normal_bg));
        }
    }

    /**
     * Only the password is trimmed. The four AppHelper checks run left to right and stop at the
     * first one that fails. On success, loading is shown and stays until a callback hides it.
     */
    public void submitRegistration() {
        String accountName = mPhoneNumField.getText().toString();
        String password = mPasswordField.getText().toString().trim();
        String phone_code = mPhoneCodeField.getText().toString();
        if (AppHelper.validatePhoneNumber(accountName) && AppHelper.validatePassword(password)
                && AppHelper.validateVerifyCode(phone_code) && AppHelper.checkAgreementAccepted(agreeChecked)) {
            showLoading(getActivity().getResources().getString(R.string.general_loading), true);
            presenter.login(this, accountName, phone_code, password);
        }
    }

    public void togglePasswordVisibility() {
        // The cursor position is saved first because changing the transformation method can move
        // the selection; it is restored at the end.
        int cursorPosition = mPasswordField.getSelectionStart();
        if (passwordHidden) {
            passwordHidden = false;
            mPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eysState.setBackground(getResources().getDrawable(R.drawable.two_ic_eyesopen));
        } else {
            passwordHidden = true;
            mPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eysState.setBackground(getResources().getDrawable(R.drawable.two_ic_eyesclose));
        }
        mPasswordField.setSelection(cursorPosition);
    }

    @Override
    public void onItemLoaded(int mode, UserProfile result) {
        hideLoading();
        Log.i("devtag", "-----success-----");
        if (mode == UserPresenter2.MODE_FOUR) {
            addFragment(PersonalInformationFragment.newInstance());
        } else {
            if (UserInfo.getInstance().getOrderCount() == 1) {
                addFragment(PersonalInformationFragment.newInstance());
            } else {
                UIHelper.showMainPage(getActivity());
            }
        }

    }

    @Override
    public void onItemFailed(int code, String message) {

    }

    @Override
    public void onItemMessage(String message) {
        ToastUtils.showToast(message);
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, using the same page name, so the two
        // calls must stay paired.
        TCAgent.onPageStart(getContext(), "注册"); //页面名称
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "注册");
    }

}
