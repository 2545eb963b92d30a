/*
 * Lets the user type a new nickname and hands it back to the caller as the activity result. The
 * back icon closes the screen without setting a result.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

public class ModifyNameActivity extends BaseAppActivity {
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.et_modify_name)
    EditText etModifyName;
    @Bind(R.id.btn_disturb)
    Button btnDisturb;
    private static final String TAG = "ModifyNameActivity--";
    /**
     * The result intent carries the typed name under this key, and the caller must read this key
     * together with result code 101.
     */
    private static final String EXTRA_MODIFY_DATA="modify_data";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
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

    @OnClick({R.id.mine_iv_back, R.id.btn_disturb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.btn_disturb:
                String name = etModifyName.getText().toString();
                Log.i(TAG, "onViewClicked:-- ");
                // TextUtils.isEmpty rejects only zero length, so a name made of spaces passes and
                // is returned as typed.
                if (!TextUtils.isEmpty(name)){
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_MODIFY_DATA,name);
                    // setResult must come before finish so that the caller receives code 101 and
                    // the name.
                    setResult(101,intent);
                    finish();
                }else {
                    ToastUtils.showToast("输入的昵称不能为空");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the TCAgent page that onResume starts under the same name.
        TCAgent.onPageEnd(this, "修改昵称");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "修改昵称");
    }
}
