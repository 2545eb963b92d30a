/*
 * A single input screen that returns either a real name or an ID number to its caller. The stuta
 * extra selects the mode. In name mode, non-empty text is returned at once with result code 1003.
 * In ID mode, the text is first passed to UserPresenter.requestVerification, and is returned with
 * code 1005 only when onItemLoaded is called back. Messages from the presenter are shown as
 * toasts.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.presenter.UserPresenter;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

public class FillInNameActivity extends BaseAppActivity implements ItemCallback {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.fill_in_name)
    EditText fillInName;
    @Bind(R.id.commit)
    TextView commit;
    private String type;
    private String name;
    UserPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_in_name;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // type is read without a null check, so the caller must always pass stuta;
        // AuthenticationActivity passes "1" or "2".
        type= getIntent().getStringExtra("stuta");
        presenter = new UserPresenter();
        // Any value other than "1" is treated as ID-number mode.
        if(!type.equals("1")){
            fillInName.setHint("请输入您的身份证号码");
        }
    }

    @OnClick({R.id.rl_back, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.commit:
                submitName();
                break;
        }
    }

    public void submitName() {
        name = fillInName.getText().toString().trim();
        // Input is trimmed first, so input made only of spaces counts as empty.
        if ("".equals(name)) {
            ToastUtils.showToast("输入不能为空");
        } else {
            if(type.equals("1")){
                setResult(1003,new Intent().putExtra("real_name",name));
                finish();
            }else {
                // The result is not returned here. It is set in onItemLoaded after the presenter
                // calls back, and the name field still holds the submitted number then.
                presenter.requestVerification(this,name);
            }
        }
    }
    @Override
    public void onItemLoaded(int types, UserProfile data) {
        // The types and data arguments are ignored; the caller receives the trimmed text the user
        // submitted.
        setResult(1005,new Intent().putExtra("id_number",name));
        finish();
    }

    @Override
    public void onItemFailed(int types, String message) {

    }

    @Override
    public void onItemMessage(String message) {
        ToastUtils.showToast(message);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }
}
