/*
 * Lets the user type a custom tag of up to 120 trimmed characters and send it to the user API's
 * createTag call. A text watcher keeps a live "n/120" counter. The commit button rejects empty or
 * over-long input before submitTag sends the text, a timestamp in seconds and a user value. On
 * success the screen closes; on failure the server message is shown and the screen stays open.
 * onResume and onPause report the page's start and end to the TCAgent analytics.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;

public class CustomTagActivity extends BaseAppActivity implements TextWatcher {

    private static final String TAG = "CustomTagActivity==";

    private RelativeLayout backLayout;
    private EditText contentInput;
    private TextView commitView, countView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_tag;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initViews6();
    }




    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "创建新标签");
    }


    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "创建新标签");
    }
    private void initViews6() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        contentInput = (EditText) findViewById(R.id.et_content);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commitView = (TextView) findViewById(R.id.commit_custom);
        countView = (TextView) findViewById(R.id.tv_tag_count);
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both checks use the trimmed text. For example, 121 characters surrounded by
                // spaces is still rejected, while 120 characters plus trailing spaces passes.
                if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    ToastUtils.showToast("输入的内容不能为空");
                } else if (contentInput.getText().toString().trim().length() > 120) {
                    ToastUtils.showToast("输入的字符不能大于指定字符个数");
                } else {
                    submitTag();
                }

            }
        });

        contentInput.addTextChangedListener(this);
    }

    /**
     * Sends the tag text with a timestamp in whole seconds. For example, getTime() of 12345 ms
     * becomes 12 and is sent as "12". The subscription is handed to addSubscription.
     */
    private void submitTag() {
        Date d = new Date();
        long t = d.getTime();
        long us = t / 1000;
        String content = us + "";
        addSubscription(
                ApiManager.getInstance().getUserApi()
                        .createTag(
                                content,
                                contentInput.getText().toString().trim(),
                                UserInfo.getInstance().getSex())
                        .compose(RxTransformers.transformResponse())
                        .subscribe(new MessageSubscriber<BaseEntity>() {
                            @Override
                            protected void onSuccess(BaseEntity data) {
                                // On success the screen closes. On failure, showMessage shows the
                                // server text and the screen stays open for editing.
                                Log.i(TAG, "onSucc: ");
                                ToastUtils.showToast("提交成功");
                                CustomTagActivity.this.finish();
                            }

                            @Override
                            protected void showMessage(String message) {
                                super.showMessage(message);
                                ToastUtils.showToast(message);
                                Log.i(TAG, "onFail: ");
                            }
                        })
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts trimmed characters, so "  ab  " shows "2/120". Above 120 the counter is left
        // unchanged, and the toast repeats on every further edit.
        int l = contentInput.getText().toString().trim().length();

        if (l > 120) {
            ToastUtils.showToast("输入的字符不能大于指定字符个数");
        } else {
            countView.setText(l + "/120");
        }
    }


}
