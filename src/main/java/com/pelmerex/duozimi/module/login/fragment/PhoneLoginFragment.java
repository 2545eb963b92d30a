/*
 * Phone-and-password login screen that also offers QQ and WeChat sign-in. initView creates the
 * UserPresenter2, wires one TextWatcher to both input fields and hooks the two third-party buttons
 * to the share SDK's authListener. A phone login runs through attemptLogin, and a third-party
 * login runs through authListener.onComplete; both call loginPresenter.loginWithAccount with a
 * different mode. Results come back through the ItemCallback methods and through a LevelEntity
 * event on the EventBus. Either path hides the loading indicator and then opens the main page, the
 * profile edit page, a personal-information fragment or the restriction screen. onCreateView
 * registers with the EventBus and onDestroyView unregisters it and destroys the presenter.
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

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.modle.AccountInfo;
import com.pelmerex.duozimi.modle.AppInfo;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.PlatInfo;
import com.pelmerex.duozimi.modle.entity.user.Account;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.user.level.LevelEntity;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.main.RestrictionsDialog;
import com.pelmerex.duozimi.module.personal.fragment.PersonalInformationFragment;
import com.pelmerex.duozimi.module.start.fragment.GuideFragment;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.utils.toast.AppHelper;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机密码登录界面
 */

public class PhoneLoginFragment extends LoadingFragment implements ItemCallback{
    /**
     * 被踢出
     */
    private static boolean kickedOut = false;
    private static boolean sessionFlag = false;

    @Bind(R.id.phone_number_clear)
    ImageView phoneNumberClear;
    @Bind(R.id.phone_number)
    EditText mPhoneNumField; // 手机号输入框
    @Bind(R.id.input_phone_rl)
    RelativeLayout inputPhoneRl;
    @Bind(R.id.password)
    EditText mPasswordField; // 密码输入框
    @Bind(R.id.eys_state)
    ImageView eysState;
    @Bind(R.id.input_password_rl)
    RelativeLayout inputPasswordRl;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.btn_login_wx)
    LinearLayout mBtnWX; // 微信
    @Bind(R.id.btn_login_qq)
    LinearLayout mBtnQQ; // QQ
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.commit)
    TextView commit;
    @Bind(R.id.tv_register)
    TextView register;
    @Bind(R.id.tv_last_login_text_qq)
    TextView tvLastLoginTextQQ;
    @Bind(R.id.tv_last_login_text_wx)
    TextView tvLastLoginTextWX;

    /**
     * Last login info read from AppInfo in initView; it is stored here and is not read again by
     * the shown methods.
     */
    private PlatInfo userInfo = null;

    /**
     * Starts true, and initView toggles it once, so the password field opens with its text shown
     * and the open-eye icon.
     */
    private boolean passwordHidden = true;
    /**
     * Set at construction, so a click within two seconds of creating the fragment is ignored by
     * onViewClicked.
     */
    private long lastClickTime = System.currentTimeMillis();

    private UserPresenter2 loginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * kickedOut is static, so the flag is shared by every instance and the latest newInstance call
     * decides what showKickedDialog sees.
     */
    public static PhoneLoginFragment newInstance(boolean kickout) {
        kickedOut = kickout;
        return new PhoneLoginFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LevelEntity event) {
        hideLoading();
        if (event.code == 0) {
            AccountInfo.getInstance().setBound(true);
            AccountInfo.getInstance().save();
            Log.i("zoujian", "--onMessageEvent---"+AppPreferences.getHasRegister());
            if(!AppPreferences.getHasRegister()) {
                ToastUtils.showToast(getActivity().getResources().getString(R.string.login_success));
                UIHelper.showMainPage(getActivity());
            }else {
                UIHelper.showProfileEditPage(getActivity());
            }
        } else {
            ToastUtils.showToast(event.message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound and the fragment is registered for events before the view is
        // returned. onDestroyView undoes both.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // 清空输入数据
        UserInfo.getInstance().reset();

    }

    private void showKickedDialog() {
        // Does nothing unless newInstance was last called with true.
        if (kickedOut) {
            String client;
            // 被踢下线的客户端类型
            switch (NIMClient.getService(AuthService.class).getKickedClientType()) {
                case 4:
                case 64:
                    client = "电脑端";
                    break;
                case 16:
                    client = "网页端";
                    break;
                case 32:
                    client = "服务端";
                    break;
                default:
                    client = "移动端";
                    break;
            }

            EasyAlertDialogHelper.showOneButtonDiolag(getActivity(),
                    getString(R.string.kickout_notify),
                    String.format(getString(R.string.kickout_content), client),
                    getString(R.string.ok), true, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, the event subscription ends, and the presenter created
        // in initView is released; loginPresenter is assumed non-null here.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        loginPresenter.onDestroy();
    }

    @OnClick({R.id.phone_number_clear, R.id.commit, R.id.eys_state, R.id.prompt_text, R.id.tv_register, R.id.tv_look_round, R.id.forget_password})
    public void onViewClicked(View view) {
        // Example: with lastClickTime at 0, a click at 1500 ms is only logged, a click at 2500 ms
        // is handled and moves lastClickTime to 2500, so the next click handled must come at 4500
        // ms or later.
        if ((System.currentTimeMillis() - lastClickTime) < 2000){
            Log.i("zoujian","不可连续点击");
        }else {
            lastClickTime = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.phone_number_clear:
                    mPhoneNumField.getText().clear();
                    break;
                case R.id.commit:
                    // The flag is cleared before the login so that onMessageEvent takes the
                    // main-page branch for this login.
                    AppPreferences.setHasRegister(false);
                    attemptLogin();
                    break;
                case R.id.eys_state:
                    togglePasswordVisibility();
                    break;
                case R.id.prompt_text:
                    addFragment(GuideFragment.newInstance());
                    break;
                case R.id.tv_register:
                    addFragment(PhoneRegisterFragment.newInstance());
                    break;
                case R.id.tv_look_round:
                    UIHelper.showMainPage(getActivity());
                    break;
                case R.id.forget_password:
                    addFragment(PhoneForgetPassword.newInstance());
                    break;
            }
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        loginPresenter = new UserPresenter2(this);
        // Each last-login label is visible only when the stored UserInfo score equals that label's
        // mode; otherwise it stays INVISIBLE, keeping its space in the layout.
        if (UserInfo.getInstance().getScore() == UserPresenter2.MODE_TWO) {
            tvLastLoginTextQQ.setVisibility(View.VISIBLE);
        }else {
            tvLastLoginTextQQ.setVisibility(View.INVISIBLE);
        }
        if (UserInfo.getInstance().getScore() == UserPresenter2.MODE_THREE) {
            tvLastLoginTextWX.setVisibility(View.VISIBLE);
        }else {
            tvLastLoginTextWX.setVisibility(View.INVISIBLE);
        }

        // 第三方登录标志
       AppPreferences.setThirdLogin(false);

        togglePasswordVisibility(); // 密码状态可见
        // 获取上次登陆的用户信息
        userInfo = AppInfo.getInstance().getLoginInfo();
        // The same watcher serves both fields, so any edit in either field rechecks the button and
        // both length limits.
        mPhoneNumField.addTextChangedListener(inputWatcher);
        mPasswordField.addTextChangedListener(inputWatcher);

        mBtnWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zoujian", "----mBtnWX----onclick");
                // Starts QQ or WeChat authorization through the share SDK; the outcome arrives in
                // authListener, and onStart raises the loading indicator.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
            }
        });

        mBtnQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zoujian", "----mBtnQQ----onclick");
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
            }
        });
    }

    /**
     * 切换密码可  显示状态
     */
    public void togglePasswordVisibility() {
        // The cursor position is saved because changing the transformation method can move the
        // cursor; it is restored afterwards.
        int selection = mPasswordField.getSelectionStart();
        if (passwordHidden) {
            passwordHidden = false;
            mPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eysState.setBackground(getResources().getDrawable(R.drawable.two_ic_eyesopen));
        } else {
            passwordHidden = true;
            mPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eysState.setBackground(getResources().getDrawable(R.drawable.two_ic_eyesclose));
        }
        mPasswordField.setSelection(selection);
    }

    /**
     * 第三方授权登录监听
     */
    UMAuthListener authListener = new UMAuthListener() {


        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading(true);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideLoading();
            Account account = new Account();
            // Copies the SDK's profile keys into Account fields of other names: uid goes into
            // name, name into mobile, iconurl into avatar, and gender into signature.
            for (String key : data.keySet()) {
                if (key.equals("uid")) {
                    account.setName(data.get(key));
                }
                if (key.equals("name")) {
                    account.setMobile(data.get(key));
                }
                if (key.equals("iconurl")) {
                    account.setAvatar(data.get(key));
                }
                if (key.equals("gender")){
                    // The gender value 男 becomes signature "0" and any other value becomes "1"; a
                    // missing gender key leaves signature unset.
                    if(data.get(key).equals("男")) {
                        account.setSignature("0");
                    } else {
                        account.setSignature("1");
                    }
                }
            }
            // QQ sends the uid in the fourth argument with MODE_TWO, and WEIXIN sends it in the
            // sixth with MODE_THREE. Any other platform makes no login call, so loading stays
            // hidden.
            if (platform.toString().equals("QQ")) {
                account.setUid(2);
                showLoading(true);
                loginPresenter.loginWithAccount(PhoneLoginFragment.this, account.getMobile(), "", account.getSignature(), account.getName(), "", "", UserPresenter2.MODE_TWO);
            } else if (platform.toString().equals("WEIXIN")) {
                account.setUid(3);
                showLoading(true);
                loginPresenter.loginWithAccount(PhoneLoginFragment.this, account.getMobile(), "", account.getSignature(), "", "", account.getName(), UserPresenter2.MODE_THREE);
            }
            Log.i("zoujian", "----mAuthListener----LoginFragment2");
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();
            Log.i("zoujian", "-----" + action + "  " + t);
            // The toast shows the Throwable's message, which may be null.
            ToastUtils.showToast(t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            ToastUtils.showToast(getActivity().getResources().getString(R.string.login_cancel));
        }
    };

    /**
     * 密码和手机号输入监听
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        private int phoneStart;
        private int phoneEnd;
        private int passwordStart;
        private int passwordEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rechecks the button on each character change in either field, before
            // afterTextChanged applies the length limits.
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Selection positions are read from the phone field even when s belongs to the
            // password field.
            phoneStart = mPhoneNumField.getSelectionStart();
            phoneEnd = mPhoneNumField.getSelectionEnd();
            if (mPhoneNumField.getText().toString().length() > 0) {
                phoneNumberClear.setVisibility(View.VISIBLE);
            } else {
                phoneNumberClear.setVisibility(View.GONE);
            }
            // Above 11 characters the span from phoneStart - 1 to phoneEnd is deleted from s, and
            // s is written back to the phone field. Writing it back re-enters this watcher, which
            // stops deleting once the length is 11 or less.
            if (mPhoneNumField.getText().toString().length() > 11) {
                ToastUtils.showToast(getResources().getString(R.string.phone_number_lenght));
                s.delete(phoneStart - 1, phoneEnd);
                int tempSelection = phoneStart;
                mPhoneNumField.setText(s);
                mPhoneNumField.setSelection(tempSelection);
            }

            passwordStart = mPasswordField.getSelectionStart();
            passwordEnd = mPasswordField.getSelectionEnd();
            // Same trim for the password field at a limit of 12 characters, using the password
            // field's own selection.
            if (mPasswordField.getText().toString().length() > 12) {
                ToastUtils.showToast(getResources().getString(R.string.login_password_length));
                s.delete(passwordStart - 1, passwordEnd);
                int tempSelection = passwordStart;
                mPasswordField.setText(s);
                mPasswordField.setSelection(tempSelection);
            }
        }
    };

    /**
     * 控制登录按钮颜色的变化
     */
    public void updateLoginButton() {
        // Both fields must be non-empty for the active background. This only changes the look; the
        // click handler does not check it.
        if (!TextUtils.isEmpty(mPhoneNumField.getText().toString()) &&
                !TextUtils.isEmpty(mPasswordField.getText().toString())) {
            commit.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_selector_bg));

        } else {
            commit.setBackground(getResources().getDrawable(R.drawable.two_register_login_btn_normal_bg));
        }
    }



    /**
     * 尝试登录
     */
    public void attemptLogin() {
        String account = mPhoneNumField.getText().toString().trim();
        String password = mPasswordField.getText().toString().trim();
        // Either validation failure ends the attempt before any request, and no loading indicator
        // is shown.
        if (!AppHelper.validatePhoneNumber(account)) return;
        if (!AppHelper.validatePassword(password)) return;
        Log.i("zoujian","开始登录---");
        // Phone login passes the trimmed phone number as the third argument and the password as
        // the sixth, with MODE_ONE; loading is shown right after the request is sent.
        loginPresenter.loginWithAccount(this, "", mPhoneNumField.getText().toString().trim(), "", "", mPasswordField.getText().toString().trim(), "", UserPresenter2.MODE_ONE);
        showLoading(getActivity().getResources().getString(R.string.general_loading), true);
    }

    @Override
    public void onItemLoaded(int role, UserProfile user) {
        hideLoading();
        // An order count of exactly 1 opens the personal-information fragment; any other value
        // goes straight to the main page.
        if (UserInfo.getInstance().getOrderCount() == 1) {
            addFragment(PersonalInformationFragment.newInstance());
        }else {
            UIHelper.showMainPage(getActivity());
        }
    }

    @Override
    public void onItemMessage(String message) {
        Log.d("gbl","fail-----------------------------");
      hideLoading();
      //当用户账号被限制的时候跳转到限制界面
      if(message.equals("40001")) {
          Intent intent=new Intent(getActivity(),RestrictionsDialog.class);
          intent.putExtra("type", 2);
          startActivity(intent);
      } else {
          ToastUtils.showToast(message);
      }
    }

    @Override
    public void onItemFailed(int role, String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls use the same page name so the tracker can pair them into one
        // visit.
        TCAgent.onPageStart(getContext(), "登录");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "登录");
    }


}
