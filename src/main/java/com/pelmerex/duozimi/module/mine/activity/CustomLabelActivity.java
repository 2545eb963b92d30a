/*
 * Lets the user type a custom label and submit it. Back closes the screen, and commit reads the
 * text field and shows a warning toast when it is empty.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

public class CustomLabelActivity extends BaseAppActivity {
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_et_edit_content)
    EditText mineEtEditContent;
    @Bind(R.id.mine_btn_commit_label)
    Button mineBtnCommitLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.mine_iv_back, R.id.mine_btn_commit_label})
    public void onViewClicked(View view) {
        // One handler serves both bound ids, and the switch on view.getId() picks the action.
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.mine_btn_commit_label:
                String content = mineEtEditContent.getText().toString();
                // TextUtils.isEmpty is true for an empty field, so a blank entry shows the toast.
                // A field holding only spaces is not empty and does not trigger it.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请填写内容");
                }
                break;
            default:
                break;
        }
    }
}
