/*
 * Runs the password-change screen: the user enters a phone number, requests a verification code,
 * types a new password and commits. Edits in the three inputs flow through one shared TextWatcher,
 * which restyles the commit button, shows or hides the clear icon and trims over-long phone or
 * password input. Clicks from the five bound views meet in onViewClicked, which validates input
 * and calls UserPresenter2. The presenter answers through the ItemCallback methods, and success
 * opens the main page. A countdown built in initViews keeps the send-code button disabled between
 * requests and is cancelled in onDestroy.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.utils.TickCountDown;
import com.pelmerex.duozimi.utils.toast.AppHelper;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

//修改密码界面
public class ModifyPwdActivity extends BaseAppActivity implements ItemCallback {

    /**
     * Created in initViews and started on each valid send-code click. Its onFinish is what makes
     * the button usable again.
     */
    private TickCountDown codeTimer;

    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.phone_number_clear)
    ImageView phoneNumberClear;
    @Bind(R.id.et_forget_phone)
    EditText etForgetPhone;
    @Bind(R.id.input_phone_rl)
    RelativeLayout inputPhoneRl;
    @Bind(R.id.btn_forget_code)
    TextView btnForgetCode;
    @Bind(R.id.et_forget_code)
    EditText etForgetCode;
    @Bind(R.id.input_code_rl)
    RelativeLayout inputCodeRl;
    @Bind(R.id.et_forget_password)
    EditText etForgetPassword;
    @Bind(R.id.eys_state)
    ImageView eysState;
    @Bind(R.id.input_password_rl)
    RelativeLayout inputPasswordRl;
    @Bind(R.id.commit)
    TextView commit;
    private UserPresenter2 presenter;

    //设置密码是否为隐藏的转态
    private boolean passwordHidden = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        //初始化密码的显示状态
        togglePasswordVisibility();

        // The presenter reports results back through this activity's ItemCallback methods.
        presenter = new UserPresenter2(this);

        //验证码倒计时
        codeTimer = new TickCountDown(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole units left: a millisUntilFinished of 45300 gives 45, followed by the
                // phone_code_second text.
                btnForgetCode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.phone_code_second));
                btnForgetCode.setTextColor(getResources().getColor(R.color.send_code_text_select_color));
            }

            @Override
            public void onFinish() {
                // The send-code click disables the button before starting the timer, so this is
                // the only place it becomes clickable again.
                btnForgetCode.setEnabled(true);
                btnForgetCode.setText(getResources().getString(R.string.send_phone_code));
                btnForgetCode.setTextColor(getResources().getColor(R.color.login_third_text_color));
            }
        };

        //给输入框添加监听事件
        etForgetPhone.addTextChangedListener(inputWatcher);
        // One watcher serves all three fields, so an edit in any of them re-evaluates the commit
        // button and both length limits.
        etForgetCode.addTextChangedListener(inputWatcher);
        etForgetPassword.addTextChangedListener(inputWatcher);
    }

    //输入的结束然后确认按钮的相应的变化
    public void updateCommitButton() {
        // Only the background changes: the normal drawable while any field is empty, the selector
        // drawable once all three have text. The button stays clickable either way, and
        // onViewClicked does the real validation.
        String phone = etForgetPhone.getText().toString();
        String code = etForgetCode.getText().toString();
        String password = etForgetPassword.getText().toString();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            commit.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_normal_bg));
        } else {
            commit.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_selector_bg));
        }
    }

    //修改明文密码和隐藏密码
    public void togglePasswordVisibility() {
        //首先获取密码输入框的光标
        int currentCursor = etForgetPassword.getSelectionStart();
        //如果当前密码的状态是隐藏的
        if (passwordHidden) {
            // On the first call, made from initViews, passwordHidden is still true, so this branch
            // runs. The screen therefore opens with the password in plain text and the open-eye
            // icon.
            passwordHidden = false;

            //把文本变为纯文本，明文显示
            etForgetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            //改变密码的显示的图标为睁眼睛的达到隐藏或者显示的功能
            eysState.setBackground(getResources().getDrawable(R.drawable.two_ic_eyesopen));
        } else {
            //密码为隐藏状态
            passwordHidden = true;
            etForgetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            //改变密码显示的图标为闭着的眼睛
            eysState.setBackground(getResources().getDrawable(R.drawable.two_ic_eyesclose));
        }
        // Puts back the cursor position read before the transformation method was swapped, so
        // toggling does not move where the user is typing.
        etForgetPassword.setSelection(currentCursor);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    //设置监听事件
    @OnClick({R.id.mine_iv_back, R.id.phone_number_clear, R.id.commit, R.id.btn_forget_code, R.id.eys_state})
    public void onViewClicked(View view) {
        // All five click targets wired in the view binder land here.
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.phone_number_clear:
                etForgetPhone.getText().clear();
                break;
            case R.id.commit://确认按钮
                String phone = etForgetPhone.getText().toString();
                String code = etForgetCode.getText().toString();
                String password = etForgetPassword.getText().toString();
                //如果输入的条件都满足则向服务器端发送请求修改密码
                if (AppHelper.validatePhoneNumber(phone) && AppHelper.validateVerifyCode(code)
                        && AppHelper.validatePassword(password)) {
                    // Sent only when phone, code and password all pass the AppHelper checks.
                    // Otherwise this click starts no request here.
                    presenter.changePassword(this, phone, code, password, UserPresenter2.MODE_FIVE);
                }
                break;
            case R.id.btn_forget_code://获取验证码按钮
                String phoneNumber = etForgetPhone.getText().toString();
                //验证手机号是否合法
                if (RegexUtils.isMobileExact(phoneNumber)) {
                    //向服务器请求发送验证码
                    presenter.fetchUserProfile(this, phoneNumber);
                    //倒计时的期间使按钮不可点击
                    btnForgetCode.setEnabled(false);
                    // The countdown starts as soon as the request is issued, without waiting for
                    // its reply.
                    codeTimer.start();
                } else {
                    // An invalid number leaves the button enabled, and no request is made.
                    ToastUtils.showToast(getResources().getString(R.string.phone_formal_error));
                }
                break;
            case R.id.eys_state:
                //点击密码前的眼睛来切换密码的显示状态
                togglePasswordVisibility();
                break;
        }
    }

    /**
     * A successful request leaves this screen for the main page. The flag and profile passed in
     * are not read.
     */
    @Override
    public void onItemLoaded(int flag, UserProfile model) {
        //进入主界面
        UIHelper.showMainPage(this);
    }

    /**
     * Messages from the presenter are shown as toasts.
     */
    @Override
    public void onItemMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onItemFailed(int errType, String message) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page start and end are reported under the same name so the analytics agent can pair
        // them.
        TCAgent.onPageEnd(this, "修改密码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "修改密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codeTimer exists only after initViews. Cancelling it stops further onTick and onFinish
        // calls from touching the views once the screen is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        presenter.onDestroy();
    }

    //输入框的监听事件，首先是设置按钮的状态，然后设置手机和密码的最大的长度（手机号码最大是11，密码的最大是12）
    private TextWatcher inputWatcher = new TextWatcher() {
        // Cursor positions are read at the start of afterTextChanged and decide which character is
        // cut when a limit is exceeded.
        private int phoneSelectionStart;
        private int phoneSelectionEnd;
        private int passwordSelectionStart;
        private int passwordSelectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //只要有输入就设置提交按钮的显示的状态
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCommitButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //首先是设置手机输入框
            phoneSelectionStart = etForgetPhone.getSelectionStart();
            phoneSelectionEnd = etForgetPhone.getSelectionEnd();
            //设置清除按钮的可见性
            if (etForgetPhone.getText().toString().length() > 0) {
                phoneNumberClear.setVisibility(View.VISIBLE);
            } else {
                phoneNumberClear.setVisibility(View.GONE);
            }
            //设置长度
            if (etForgetPhone.getText().toString().length() > 11) {
                // Over 11 characters: shows a toast and deletes the one character just before the
                // recorded cursor from the edited text. It then writes the text back with setText
                // and restores the cursor to the recorded start.
                ToastUtils.showToast(getResources().getString(R.string.phone_number_lenght));
                editable.delete(phoneSelectionStart - 1, phoneSelectionEnd);
                int tempSelection = phoneSelectionStart;
                etForgetPhone.setText(editable);
                etForgetPhone.setSelection(tempSelection);
            }
            //设置密码输入框
            passwordSelectionStart = etForgetPassword.getSelectionStart();
            passwordSelectionEnd = etForgetPassword.getSelectionEnd();
            // The same trimming applies to the password once it passes 12 characters.
            if (etForgetPassword.getText().toString().length() > 12) {
                ToastUtils.showToast(getResources().getString(R.string.login_password_length));
                editable.delete(passwordSelectionStart - 1, passwordSelectionEnd);
                int tempSelection = passwordSelectionStart;
                etForgetPassword.setText(editable);
                etForgetPassword.setSelection(tempSelection);
            }
        }
    };
}
