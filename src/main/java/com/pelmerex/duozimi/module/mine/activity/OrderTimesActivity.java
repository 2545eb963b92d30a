/*
 * Edits one piece of text, with a title and starting text taken from the launching intent, and
 * returns the edited text as the activity result. The title decides whether the description line
 * shows and which hint the input uses. It also names the page for TCAgent. A text watcher keeps a
 * trimmed-length counter out of 120. Confirm checks the trimmed text is non-empty and at most 120
 * characters before returning RESULT_OK.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * 服务时间和专长说明 页面
 */
public class OrderTimesActivity extends BaseAppActivity implements TextWatcher {
    private static final String LOG_TAG = "OrderTimesActivity---";
    /**
     * Callers must put the title and starting text under these keys and read the edited text back
     * under BACK_RESULT_KEY.
     */
    private static final String ORDER_TITLE_KEY = "order_title";
    private static final String ORDER_CONTENT_KEY = "order_content";
    private static final String BACK_RESULT_KEY = "back_result";
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.tv_service_title)
    TextView tvServiceTitle;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.et_order_time)
    EditText etOrderTime;
    @Bind(R.id.tv_descripe)
    TextView tvDescripe;
    @Bind(R.id.tv_number_count)
    TextView tvNumberCount;
    /**
     * Stays null when the title extra is missing; it is then also the label passed to TCAgent in
     * onResume and onPause.
     */
    private String title;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_times;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The content extra is read only when a title extra is present.
        if (getIntent().getStringExtra(ORDER_TITLE_KEY) != null) {
            title = getIntent().getStringExtra(ORDER_TITLE_KEY);
            content = getIntent().getStringExtra(ORDER_CONTENT_KEY);
            Log.i(LOG_TAG, "22" + content);

            if (!TextUtils.isEmpty(content)) {
                etOrderTime.setText(content);
                etOrderTime.setSelection(content.length()); //光标放最后
            }
            tvServiceTitle.setText(title);
        }
        // Only these two exact titles change the description line or hint; any other title keeps
        // the layout's defaults.
        if (TextUtils.equals("服务时间", title)) {
            tvDescripe.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("专长说明", title)) {
            tvDescripe.setVisibility(View.GONE);
            etOrderTime.setHint("请输入详细的专长服务说明");
        }

        // Added after setText, so pre-filled content does not trigger afterTextChanged, and the
        // counter keeps its layout text until the first edit.
        etOrderTime.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick({R.id.mine_iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // This check trims, so input of only spaces counts as empty. The length check
                // below trims, e.g. 125 characters ending in 10 spaces counts as 115 and passes.
                if (TextUtils.isEmpty(etOrderTime.getText().toString().trim())) {
                    ToastUtils.showToast("输入的内容不能为空");
                    break;
                }
                if (etOrderTime.getText().toString().trim().length() > 120) {
                    ToastUtils.showToast("输入的字符不能大于指定字符个数");
                    break;
                }

                Intent data = new Intent();
                // The text is returned untrimmed, though both checks above use the trimmed text.
                data.putExtra(BACK_RESULT_KEY, etOrderTime.getText().toString());
                setResult(RESULT_OK, data);

                finish();

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, title);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the trimmed text, so "ab  " counts as 2. Over 120, only a toast is shown and the
        // counter keeps its last value.
        String str = etOrderTime.getText().toString().trim();
        int lengthInfo = str.length();
        if (lengthInfo > 120) {
            ToastUtils.showToast("输入的字符不能大于指定字符个数");
        } else {
            tvNumberCount.setText(lengthInfo + "/120");
        }
    }
}
