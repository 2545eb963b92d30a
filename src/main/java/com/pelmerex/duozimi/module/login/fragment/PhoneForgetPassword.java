/*
 * Drives a password-reset form made of a phone number, a verification code and a new password.
 * initView creates the presenter and a countdown timer and attaches one shared text watcher to all
 * three fields. That watcher restyles the submit button, shows or hides the clear icon, and trims
 * input past 11 or 12 characters. Clicks route through onViewClicked, which requests a code,
 * toggles password masking, clears the phone field or validates and submits the change; the result
 * comes back through the ItemCallback methods. Views are bound in onCreateView and unbound, with
 * the timer cancelled, in onDestroyView.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.utils.TickCountDown;
import com.pelmerex.duozimi.utils.toast.AppHelper;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * 忘记密码页面
 */
public class PhoneForgetPassword extends LoadingFragment implements ItemCallback {
    @Bind(R.id.phone_number_clear)
    ImageView phoneNumberClear;
    @Bind(R.id.et_forget_phone)
    EditText mPhoneNumField;
    @Bind(R.id.btn_forget_code)
    TextView mGetCodeButton;
    @Bind(R.id.et_forget_code)
    EditText mPhoneCodeField;
    @Bind(R.id.eys_state)
    ImageView eysState;
    @Bind(R.id.et_forget_password)
    EditText mPasswordField;
    @Bind(R.id.commit)
    TextView mSubmitButton;
    /**
     * Starts true, but initView calls togglePasswordVisibility once, so the form opens with the
     * password shown and the open-eye icon.
     */
    private boolean passwordHidden = true;
    private TickCountDown codeTimer;

    private UserPresenter2 presenter;

    public static PhoneForgetPassword newInstance() {
        PhoneForgetPassword forgetPassword = new PhoneForgetPassword();
        return forgetPassword;
    }

    /**
     * The timer's callbacks write to mGetCodeButton and call getActivity(), so the timer is
     * cancelled together with the view teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        codeTimer.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void initView(View truckView) {
        super.initView(truckView);
        togglePasswordVisibility();
        presenter = new UserPresenter2(this);
        //计时器
        codeTimer = new TickCountDown(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42500 ms remaining shows as 42 followed
                // by the phone_code_second string.
                mGetCodeButton.setText(millisUntilFinished / 1000 + getActivity().getResources().getString(R.string.phone_code_second));
                mGetCodeButton.setTextColor(getActivity().getResources().getColor(R.color.send_code_text_select_color));
            }

            @Override
            public void onFinish() {
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText(getActivity().getResources().getString(R.string.send_phone_code));
                mGetCodeButton.setTextColor(getActivity().getResources().getColor(R.color.login_third_text_color));

            }
        };
        //EditText 添加监听
        mPhoneNumField.addTextChangedListener(textWatcher);
        mPhoneCodeField.addTextChangedListener(textWatcher);
        mPasswordField.addTextChangedListener(textWatcher);

    }

    private TextWatcher textWatcher = new TextWatcher() {
        private int passwordSelectionEnd;
        private int passwordSelectionStart;
        private int phoneSelectionStart;
        private int phoneSelectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit in any of the three fields, so the button's look follows the
            // current contents.
            updateSubmitButton();

        }

        @Override
        public void afterTextChanged(Editable s) {
            //验证电话号码
            phoneSelectionStart = mPhoneNumField.getSelectionStart();
            phoneSelectionEnd = mPhoneNumField.getSelectionEnd();
            if (mPhoneNumField.getText().toString().length() > 0) {
                phoneNumberClear.setVisibility(View.VISIBLE);
            } else {
                phoneNumberClear.setVisibility(View.GONE);
            }
            // Past 11 characters a toast is shown and the character before the phone field's
            // cursor is deleted from the edited text. For example, typing a 12th digit at the end
            // removes the range 11 to 12, leaving 11 digits.
            if (mPhoneNumField.getText().toString().length() > 11) {
                ToastUtils.showToast(getResources().getString(R.string.phone_number_lenght));
                s.delete(phoneSelectionStart - 1, phoneSelectionEnd);
                int tempSelection = phoneSelectionStart;
                // setText fires this watcher again; the length is then back within the limit, so
                // this branch is skipped on that pass.
                mPhoneNumField.setText(s);
                mPhoneNumField.setSelection(tempSelection);
            }
            //验证密码
            passwordSelectionStart = mPasswordField.getSelectionStart();
            passwordSelectionEnd = mPasswordField.getSelectionEnd();
            // The password gets the same trimming, with a limit of 12 characters.
            if (mPasswordField.getText().toString().length() > 12) {
                ToastUtils.showToast(getResources().getString(R.string.login_password_length));
                s.delete(passwordSelectionStart - 1, passwordSelectionEnd);
                int tempSelection = passwordSelectionStart;
                mPasswordField.setText(s);
                mPasswordField.setSelection(tempSelection);
            }
        }
    };

    /**
     * Only the background drawable changes: the normal one while any field is empty, the selector
     * once all three hold text. The button stays clickable either way, and commit relies on the
     * validators instead.
     */
    public void updateSubmitButton() {

        if (TextUtils.isEmpty(mPhoneNumField.getText().toString())
                || TextUtils.isEmpty(mPhoneCodeField.getText().toString())
                || TextUtils.isEmpty(mPasswordField.getText().toString())) {
            mSubmitButton.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_normal_bg));
        } else {
            mSubmitButton.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_selector_bg));

        }
    }

    public void togglePasswordVisibility() {
        // The cursor position is read before the transformation method changes and set again
        // afterwards, so the caret stays where the user left it.
        int index = mPasswordField.getSelectionStart();
        // HideReturnsTransformationMethod shows the characters as typed and
        // PasswordTransformationMethod masks them; the eye icon is switched to match.
        if (passwordHidden) {
            passwordHidden = false;
            mPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eysState.setBackground(getResources().getDrawable(R.drawable.two_ic_eyesopen));
        } else {
            passwordHidden = true;
            mPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eysState.setBackground(getResources().getDrawable(R.drawable.two_ic_eyesclose));
        }
        mPasswordField.setSelection(index);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated fields through the generated binder, using the view returned by the
        // base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.phone_number_clear, R.id.commit, R.id.btn_forget_code, R.id.eys_state, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_number_clear:
                mPhoneNumField.getText().clear();
                break;
            case R.id.commit:
                //校验规则
                String mobileNum = mPhoneNumField.getText().toString();
                String code = mPhoneCodeField.getText().toString();
                String password = mPasswordField.getText().toString();
                // All three validators must accept their values; if any one rejects, this click
                // does nothing further here.
                if (AppHelper.validatePhoneNumber(mobileNum) && AppHelper.validateVerifyCode(code)
                        && AppHelper.validatePassword(password)) {
                    // The loading state stays on until onItemLoaded or onItemMessage hides it.
                    showLoading(true);
                    presenter.changePassword(this, mobileNum, code, password, UserPresenter2.MODE_FIVE);
                }
                break;
            case R.id.btn_forget_code:
                String num = mPhoneNumField.getText().toString();
                // Only an exact mobile-number match sends the request, disables the button and
                // starts the countdown. A rejected number leaves the button clickable and shows
                // the format-error toast.
                if (RegexUtils.isMobileExact(num)) {
                    presenter.fetchUserProfile(this, num);
                    //显示倒计时
                    mGetCodeButton.setEnabled(false);
                    codeTimer.start();
                } else {
                    ToastUtils.showToast(getActivity().getResources().getString(R.string.phone_formal_error));
                }
                break;
            case R.id.eys_state:
                togglePasswordVisibility();
                break;
            case R.id.back:
                handleActivityBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLoaded(int mode, UserProfile profile) {
        // A successful result hides the loading state and leaves this page for the main page.
        hideLoading();
        UIHelper.showMainPage(getActivity());
    }

    @Override
    public void onItemFailed(int mode, String message) {
    }

    @Override
    public void onItemMessage(String message) {
        // Shows the presenter's message and clears the loading state, so the form can be submitted
        // again.
        ToastUtils.showToast(message);
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to the analytics agent under the same page name, paired
        // across onResume and onPause.
        TCAgent.onPageStart(getContext(), "忘记密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "忘记密码");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released in onDestroy, which runs after the view-level teardown in
        // onDestroyView.
        presenter.onDestroy();
    }
}
