/*
 * Loads a list of preset messages from the server, shows their titles in a list, and returns the
 * tapped title to the caller. The list fills asynchronously through loadMessages. A tap sets
 * result code 1102, puts the title under "content" and closes the page.
 */
package com.pelmerex.duozimi.module.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.order2.CloseInfo;
import com.pelmerex.duozimi.module.order.adapter.MessageAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择消息界面
 */

public class SelectMessageActivity extends BaseAppActivity {

    private ListView listView;
    /**
     * Empty until the request succeeds, then replaced by the response list, which the adapter and
     * the click handler share.
     */
    private List<CloseInfo> messages = new ArrayList<>();//留言的集合
    @Override
    protected int getLayoutId() {
        return R.layout.acitivyt_select_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (ListView) findViewById(R.id.select_listview);
        loadMessages();
        // Registered before the data arrives; position indexes the same list the adapter shows,
        // because both read messages.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(1102, new Intent().putExtra("content", messages.get(position).getTitle()));
                finish();
            }
        });


    }

    private void loadMessages() {
        addSubscription(ApiManager.getInstance().getServiceApi()
                .getCloseInfos()
                .compose(RxTransformers.<List<CloseInfo>>transformResponse())
                .subscribe(new MessageSubscriber<List<CloseInfo>>() {
                    @Override
                    protected void onSuccess(List<CloseInfo> closeInfo) {
                        ToastUtils.showToast("123");
                        // The field is reassigned rather than appended to, so the click handler
                        // reads exactly the list now on screen.
                        messages = closeInfo;
                        listView.setAdapter(new MessageAdapter(SelectMessageActivity.this,messages));
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        ToastUtils.showToast(message);
                    }
                })
        );
    }

    // 统计 用户浏览页面
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing, ended in onPause under the same name.
        TCAgent.onPageStart(this, SelectMessageActivity.class.getSimpleName());
    }
    // 统计 用户离开页面
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, SelectMessageActivity.class.getSimpleName());
    }
}
