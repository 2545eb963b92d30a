/*
 * Edits three order-taking switches: two service options that exclude each other, and one
 * message-acceptance checkbox. The screen is seeded from a ServiceDetailBean and a service id
 * taken from the launching intent, and hands the choices back to the caller as 1 or 2 codes.
 * initViews reads the extras, and initData attaches the listeners before calling restoreSettings,
 * which needs those extras already read. The back icon and the back key both open a save dialog.
 * Only its confirm button sets the result and finishes. TalkingData page timing is started in
 * onResume and ended in onPause under the same label.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.mine.ServiceDetailBean;
import com.pelmerex.duozimi.utils.MessageDialog;
import com.tendcloud.tenddata.TCAgent;

public class SwitchSettingActivity extends BaseAppActivity {

    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_cb_edit_service_warning)
    RadioButton mineRbEditServiceWarning;
    @Bind(R.id.mine_cb_edit_service_chat)
    RadioButton mineRbEditServiceChat;
    @Bind(R.id.mine_tv_service_)
    TextView mineTvService;
    @Bind(R.id.tv_edit_service_msg_price)
    TextView tvEditServiceMsgPrice;
    @Bind(R.id.mine_cb_msg_ask)
    CheckBox mineCbMsgAsk;
    /**
     * The same Intent is reused; buildResult overwrites its three extras each time it runs.
     */
    private Intent resultIntent = new Intent();
    /**
     * Each holds 2 when its control is checked and 1 when not, filled in by buildResult.
     */
    private int preAsk, afterChat, msgAccept;
    /**
     * Default for a missing service_id extra; restoreSettings treats it as "no existing service"
     * and applies default choices.
     */
    private static final int NULL_ID = -1;
    private ServiceDetailBean switchBean;
    private int serviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getIntent() != null) {
            switchBean = getIntent().getParcelableExtra("switch_bean");
            // Without a service_id extra, serviceId becomes NULL_ID, which selects the default
            // branch in restoreSettings.
            serviceId = getIntent().getIntExtra("service_id", NULL_ID);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The two radio buttons are kept mutually exclusive by hand. Checking one calls
        // setChecked(false) on the other, which fires the other's listener with false and resets
        // its background. At most one stays selected.
        mineRbEditServiceWarning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mineRbEditServiceChat.setChecked(false);
                    mineRbEditServiceWarning.setBackgroundResource(R.drawable.radio_button_active);
                    mineRbEditServiceChat.setBackgroundResource(R.drawable.radio_button);
                } else {
                    mineRbEditServiceWarning.setBackgroundResource(R.drawable.radio_button);
                }
            }
        });

        mineRbEditServiceChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mineRbEditServiceWarning.setChecked(false);
                    mineRbEditServiceChat.setBackgroundResource(R.drawable.radio_button_active);
                    mineRbEditServiceWarning.setBackgroundResource(R.drawable.radio_button);
                } else {
                    mineRbEditServiceChat.setBackgroundResource(R.drawable.radio_button);
                }

            }
        });

        // The checkbox only swaps between the active and passive tumbler drawables; its state is
        // read later by buildResult.
        mineCbMsgAsk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mineCbMsgAsk.setBackgroundResource(R.drawable.tumbler_active);
                } else {
                    mineCbMsgAsk.setBackgroundResource(R.drawable.tumbler_passive);
                }
            }
        });
        // Runs after the listeners are attached, so restored checked states that change a button
        // also update its background through the listeners above.
        restoreSettings();
    }

    private void restoreSettings() {
        // With no service id, the warning option is selected by default. Its background is set
        // directly as well, in case it was already checked and the listener did not fire.
        if (serviceId == NULL_ID) {
            mineRbEditServiceWarning.setChecked(true);
            mineRbEditServiceChat.setChecked(false);
            mineRbEditServiceWarning.setBackgroundResource(R.drawable.radio_button_active);
        } else {
            // A switch value of 2 means on; any other value leaves the button unchecked. If both
            // are 2, checking chat second unchecks warning through its listener, so chat wins.
            mineRbEditServiceWarning.setChecked(switchBean.consultSwitch == 2);
            mineRbEditServiceChat.setChecked(switchBean.orderChatSwitch == 2);
        }
        // switchBean is read in both branches, so the caller must pass switch_bean even when it
        // passes no service_id.
        mineCbMsgAsk.setChecked(switchBean.messageSwitch == 2);
    }


    @Override
    protected void onResume() {
        super.onResume();

        TCAgent.onPageStart(this, "接单设置");
    }

    @OnClick({R.id.mine_iv_back})
    public void onViewClicked() {
        // The back icon and the back key share one path into the dialog.
        showSaveDialog();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the screen directly;
        // only the dialog's confirm button does.
        showSaveDialog();
    }

    /**
     * Maps each control to 2 if checked and 1 if not. For example, warning on, chat off and
     * messages on give pre_ask 2, after_chat 1 and msg_accept 2.
     */
    private void buildResult() {
        if (mineRbEditServiceWarning.isChecked()) {
            preAsk = 2;
        } else {
            preAsk = 1;
        }
        if (mineRbEditServiceChat.isChecked()) {
            afterChat = 2;
        } else {
            afterChat = 1;
        }
        if (mineCbMsgAsk.isChecked()) {
            msgAccept = 2;
        } else {
            msgAccept = 1;
        }
        resultIntent.putExtra("pre_ask", preAsk);
        resultIntent.putExtra("after_chat", afterChat);
        resultIntent.putExtra("msg_accept", msgAccept);
        // The result must be set before finish so the caller receives RESULT_OK with these extras.
        setResult(Activity.RESULT_OK, resultIntent);
    }

    public void showSaveDialog() {
        // The dialog asks whether to save the current settings, offering "later" and "save and
        // return". It is not cancelable, so it closes only through its two buttons.
        final MessageDialog dialog = new MessageDialog.Builder().setMessage("是否保存当前设置").setCancelText("稍后").setConfirmText("保存并返回").setCancelable(false).create(this);
        dialog.setListener(new MessageDialog.ButtonListener() {
            @Override
            public void onCancel() {
                // Cancel only closes the dialog. The user stays on the screen and no result is
                // set.
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                buildResult();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onPageStart in onResume under the same page label.
        TCAgent.onPageEnd(this, "接单设置");
    }
}
