/*
 * Shows and edits the user's do-not-disturb switch, message-reminder switch and auto-reply text,
 * then sends them to the server. initViews fills the controls from the UserInfo singleton and
 * keeps a character counter in step with the reply field through the TextWatcher callbacks. The
 * submit button copies the two checkboxes into "0"/"1" strings and calls submitSettings. When the
 * server accepts, those strings are written back to UserInfo and saved, then passed to the NIM
 * push service as a whole-day no-disturb window and a push on/off switch.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * 功能:勿扰模式
 */
public class DisturbActivity extends BaseAppActivity implements TextWatcher {
    private static final String TAG = "DisturbActivity--";
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.rb_disturb)
    CheckBox rbDisturb;
    @Bind(R.id.et_reply_content)
    EditText etReplyContent;
    @Bind(R.id.tv_content_no)
    TextView tvContentNo;
    @Bind(R.id.btn_disturb)
    Button btnDisturb;
    @Bind(R.id.rb_im_remind)
    CheckBox rbImRemind;
    /**
     * These hold "1" for a checked box and "0" otherwise; submitSettings reads them both when
     * building the request and again in its success callback.
     */
    private String disturbMode = "0";
    private String imRemindMode = "0";
    private UserInfo userInfo = null;
    public static void start(Context context) {
        Intent intent = new Intent(context, DisturbActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disturb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        userInfo = UserInfo.getInstance();

        // Any non-zero stored value checks a box, so a stored rank of 2 ticks the disturb box just
        // as 1 does; the next submit stores it back as 1.
        Log.i(TAG, "initView: --"+userInfo.toString());
        // loginCount 存消息提醒，rank 存勿扰模式，bankCard 存自动回复
        if (userInfo.getLoginCount()==0){
            rbImRemind.setChecked(false);
        }else {
            rbImRemind.setChecked(true);
        }
        if (userInfo.getRank()==0){
            rbDisturb.setChecked(false);
        }else {
            rbDisturb.setChecked(true);
        }
       etReplyContent.setText(TextUtils.isEmpty(userInfo.getBankCard())?"":userInfo.getBankCard());

        // Moves the cursor to the end of the restored reply.
        etReplyContent.setSelection(etReplyContent.getText().toString().length());

        // The counter is set by hand here, e.g. a 15-character reply shows "15/120", because the
        // watcher is attached only on the next line and does not see the setText above.
        tvContentNo.setText(etReplyContent.getText().toString().length()+"/" + 120);
        etReplyContent.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.mine_iv_back, R.id.btn_disturb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.btn_disturb:
                // The checkbox states are read at submit time, not as the boxes change, so what is
                // sent matches what is shown when the button is tapped.
                if (rbDisturb.isChecked()){
                    disturbMode = "1";
                }else {
                    disturbMode = "0";
                }
                if (rbImRemind.isChecked()){
                    imRemindMode = "1";
                }else {
                    imRemindMode = "0";
                }
                submitSettings(etReplyContent.getText().toString());
                break;
        }
    }

    private void submitSettings(final String replyContent) {
        // The request carries the reply, the reminder and disturb modes, and the user's sex as a
        // string. The reply is a final parameter because the success callback saves it.
        addSubscription(ApiManager.getInstance().getUserApi()
        .updateDisturbSetting(replyContent,imRemindMode,disturbMode,UserInfo.getInstance().getSex()+"")
        .compose(RxTransformers.transformResponse())
        .subscribe(new MessageSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity message) {
                Log.i(TAG, "onSucc: ");
              ToastUtils.showToast("提交成功");
                // parseInt cannot fail here because onViewClicked stores only "0" or "1" in the
                // modes. Local state changes only after the server has accepted the settings.
                userInfo.setLoginCount(Integer.parseInt(imRemindMode));
                userInfo.setRank(Integer.parseInt(disturbMode));
                userInfo.setBankCard(replyContent);
                userInfo.save();
               // The push SDK calls run after the local save, and their results are only logged. A
               // failure there still leaves UserInfo and the server holding the new settings.
               if (disturbMode.equals("0")){
                        Log.i("push_debug", "勿扰模式关闭---disturb");
                        // Both branches pass the same 00:00 to 23:59 window and differ only in
                        // enable, so when the mode is on it covers the whole day.
                        setNoDisturbConfig(false, "00:00", "23:59");
                    }else {
                        Log.i("push_debug", "勿扰模式开启---disturb");
                        setNoDisturbConfig(true, "00:00", "23:59");
                    }
               if (imRemindMode.equals("0")){
                       Log.i("push_debug", "消息提醒关闭---disturb");
                       setMessageRemind(false);
                   }else {
                       Log.i("push_debug", "消息提醒打开---disturb");
                       setMessageRemind(true);
                   }
                // The screen closes only on success. On failure showMessage shows the message, the
                // screen stays open and nothing is saved locally.
                finish();
            }

            @Override
            protected void showMessage(String message) {
                Log.i(TAG, "onFail: ");
                ToastUtils.showToast(message);
            }
        }));
    }

    /**
     * Asks NIM's MixPushService to switch its push no-disturb window on or off. The callback only
     * logs the result and changes no state in this screen.
     */
    private void setNoDisturbConfig(boolean enable, String startTime, String endTime) {
        NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(enable, startTime, endTime).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                onSettingSuccess((Void) o);
            }

            public void onSettingSuccess(Void param) {
                Log.i("push_debug", "免打扰设置成功");
            }

            @Override
            public void onFailed(int i) {
                Log.i("push_debug", "免打扰设置失败");
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * Switches NIM mix push on or off with MixPushService.enable. As with the no-disturb call, the
     * result is only logged.
     */
    private void setMessageRemind(boolean enable) {
        NIMClient.getService(MixPushService.class).enable(enable).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                onSettingSuccess((Void) o);
            }

            public void onSettingSuccess(Void param) {
                Log.i("push_debug", "消息提醒设置成功");
            }

            @Override
            public void onFailed(int i) {
                Log.i("push_debug", "消息提醒设置失败");
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, e.g. typing "hi" into an empty field shows "2/120".
        tvContentNo.setText(s.toString().length() + "/" + 120);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the TCAgent page that onResume starts under the same name, so each visible stretch
        // of the screen counts as one page view.
        TCAgent.onPageEnd(this, "勿扰模式");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "勿扰模式");
    }
}
