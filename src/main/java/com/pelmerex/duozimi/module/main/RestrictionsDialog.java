package com.pelmerex.duozimi.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseActivity;

/**
 * A notice shown as a dialog. Int extra "type": 2 = the account is restricted. The confirm button
 * closes it; an unknown type closes it at once.
 */
public class RestrictionsDialog extends BaseActivity {

    private static final int TYPE_ACCOUNT_RESTRICTED = 2;

    @Override
    protected boolean checkArguments(Bundle arguments) {
        return arguments != null && arguments.getInt("type") == TYPE_ACCOUNT_RESTRICTED;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restrictions_dialog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.restrictions_message_tv)).setText(R.string.account_restricted);
        findViewById(R.id.restrictions_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
