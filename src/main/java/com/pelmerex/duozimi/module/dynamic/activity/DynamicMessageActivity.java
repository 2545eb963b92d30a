/*
 * Shows a list of DynamicEvaluation items loaded through DynamicPresenter. initViews creates the
 * presenter with this activity as its DynamicListCallback, attaches the adapter and asks for data.
 * Results, errors and loading state come back through onLoaded, onFailed, showLoading and onEmpty.
 * onEmpty also closes the loading dialog, and onDestroy calls it before releasing the presenter.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.presenter.DynamicPresenter;
import com.pelmerex.duozimi.presenter.view.DynamicListCallback;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicEvaluation;
import com.pelmerex.duozimi.module.dynamic.adapter.DynamicMessageAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class DynamicMessageActivity extends BaseAppActivity implements DynamicListCallback {

    @Bind(R.id.dynamic_issue_back)
    ImageView dynamicIssueBack;
    @Bind(R.id.dynamic_message_recyclerView)
    RecyclerView dynamicMessageRecyclerView;
    private DynamicPresenter presenter;
    private DynamicMessageAdapter messageAdapter;

    private List<DynamicEvaluation> messages = new ArrayList<>();
    @Override
    protected int getLayoutId() {
         return R.layout.activity_dynamic_message;
    }

    /**
     * The platform calls this two-argument variant only for activities that persist across
     * reboots, so normal launches do not pass through it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter must exist before loadMessages calls it. onDestroy also calls
        // presenter.onDestroy, so it relies on initViews having run.
        presenter = new DynamicPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        messageAdapter = new DynamicMessageAdapter(this);
        dynamicMessageRecyclerView.setLayoutManager(manager);
        dynamicMessageRecyclerView.setAdapter(messageAdapter);
        loadMessages();
    }

    public void loadMessages(){
        // Results come back through the DynamicListCallback methods below.
        presenter.loadTopics();
    }

    @OnClick(R.id.dynamic_issue_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_issue_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoaded(List<DynamicEvaluation> data) {
        Log.i("zhangsan","----getMessageRemindSuccess----" +data.size());
        messageAdapter.setItems(data);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    /**
     * This is static, so one dialog is shared by all instances. showLoading creates it only when
     * none is open. onEmpty dismisses it and clears the field so the next load can create a new
     * one.
     */
    public static LoadingDialog progressDialog;

    /**
     * Creates and shows a dialog only if none exists; while one is open, repeated calls do
     * nothing.
     */
    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, getResources().getString(R.string.general_loading), true);
            progressDialog.show();
        }
    }

    @Override
    public void onEmpty() {
        if (progressDialog != null) {
            Log.i("zhangsan","---stopProgressDialog-----");
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page name for TCAgent timing. onPause ends the same name, so the two strings must stay
        // identical.
        TCAgent.onPageStart(getApplicationContext(), "动态消息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "动态消息");
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down, then releases the presenter after
        // super.onDestroy.
        onEmpty();
        super.onDestroy();
        presenter.onDestroy();
    }
}
