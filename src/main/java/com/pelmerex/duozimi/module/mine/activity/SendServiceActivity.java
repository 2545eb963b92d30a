/*
 * Shows a paged, pull-to-refresh list of services fetched from the server, and lets the user open,
 * toggle, delete or add entries. initViews reads the auth status extra, sets up the spring view
 * and creates the adapter over serviceList. initData then wires the adapter's item, toggle and
 * delete callbacks to the request methods, so it needs that adapter to exist. Each onResume resets
 * to page 1 and reloads. Each request's success callback changes serviceList or one of its
 * entities and then redraws the adapter. Page-view tracking opens in onResume and closes in
 * onPause under one label.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.mine.ServiceListEntity;
import com.pelmerex.duozimi.module.matching.LoadingDialog;
import com.pelmerex.duozimi.module.mine.adapter.ServiceListAdapter;
import com.pelmerex.duozimi.module.order.myself.VIPCertificationAcivity;
import com.pelmerex.duozimi.utils.MessageDialog;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.springview.SpringFooter;
import com.pelmerex.duozimi.widgets.springview.SpringHeader;
import com.pelmerex.duozimi.widgets.springview.SpringView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class SendServiceActivity extends  BaseAppActivity{
    private static final String TAG = "SendServiceActivity--";

    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_tv_no_service)
    TextView mineTvNoService;
    @Bind(R.id.mine_tv_open_service_or_not)
    TextView mineTvOpenServiceOrNot;
    @Bind(R.id.mine_rv_send_service)
    RecyclerView mineRvSendService;
    @Bind(R.id.mine_rl_have_service)
    RelativeLayout mineRlHaveService;
    @Bind(R.id.mine_btn_add_service)
    Button mineBtnAddService;
    @Bind(R.id.mine_springview_send_service)
    SpringView mineSpringviewSendService;

    private LoadingDialog matchingHelper;

    /**
     * Singleton user record fetched in initViews; its sex value is sent with the list and
     * status-switch requests.
     */
    private UserInfo userManager;

    private int authStatus;

    /**
     * Rows shown by the adapter; every change to this list or to one of its entities is followed
     * by notifyDataSetChanged.
     */
    private List<ServiceListEntity> serviceList=new ArrayList<>();
    private ServiceListAdapter adapter;

    /**
     * 1-based page number to request next; onLoadMore increments it, and loadServices steps it
     * back when a later page comes back empty or fails.
     */
    private int pageNum=1;

    /**
     * Stores authStatus under the "auth_status" key that initViews reads back.
     */
    public static void start(Context context,int authStatus) {
        Intent intent = new Intent(context, SendServiceActivity.class);
        intent.putExtra("auth_status",authStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        userManager=UserInfo.getInstance();
        // A missing extra leaves authStatus at the default 0.
        if (getIntent()!=null) {
            this.authStatus = getIntent().getIntExtra("auth_status", 0);
        }

        mineSpringviewSendService.setType(SpringView.SpringType.FOLLOW);
        //添加头部 底部
        mineSpringviewSendService.setHeader(new SpringHeader(this));
        mineSpringviewSendService.setFooter(new SpringFooter(this));
        // Pull-down resets to page 1 and empties the rows before loading, while pull-up only
        // advances the page, so its results are appended. Both callbacks use adapter, which is
        // assigned further down this method, so they rely on it being set before the first pull.
        mineSpringviewSendService.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                serviceList.clear();
                adapter.notifyDataSetChanged();
                loadServices();
            }

            @Override
            public void onLoadMore() {
                pageNum ++;
                loadServices();
            }
        });
        // The adapter receives serviceList itself; the activity edits that list and then calls
        // notifyDataSetChanged rather than handing the adapter new data.
        mineRvSendService.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter=new ServiceListAdapter(this,serviceList);
        mineRvSendService.setAdapter(adapter);

    }

    /**
     * Uses adapter, so initViews must already have created it.
     */
    @Override
    protected void initData() {
        super.initData();
        //item点击事件
        adapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ServiceListEntity serviceEntity) {
                // Opens the editor with the tapped row's serviceId, whereas the add button passes
                // -1.
                EditServiceActivity.start(serviceEntity.serviceId, false, SendServiceActivity.this);
            }
        });

        //是否开启服务按钮点击监听
        adapter.setOnCheckChangeListener(new ServiceListAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(ServiceListAdapter.ServiceListViewHolder holder, ServiceListEntity serviceEntity) {
                refreshServiceStatus(serviceEntity, holder);
            }
        });

        //删除
        adapter.setOnServiceDeleteListener(new ServiceListAdapter.OnServiceDeleteListener() {
            @Override
            public void onDelete(ServiceListEntity serviceEntity, int position) {
                removeService(serviceEntity,position);
            }
        });
    }


    /**
     * Deletes on the server. Only on success is the row removed, by finding serviceEntity in
     * serviceList. On failure the list is unchanged and only the message is shown.
     */
    private void removeService(final ServiceListEntity serviceEntity, final int position) {
        addSubscription(
                ApiManager.getInstance().getUserApi()
                        .deleteService(serviceEntity.serviceId)
                        .compose(RxTransformers.transformResponse())
                        .subscribe(new MessageSubscriber<BaseEntity>() {
                            @Override
                            protected void onSuccess(BaseEntity baseEntity) {
                                Log.i(TAG, "onSucc: ");
                                serviceList.remove(serviceEntity);
                                adapter.notifyDataSetChanged();
                                ToastUtils.showToast("移除成功");
                            }

                            @Override
                            protected void showMessage(String msg) {
                                super.showMessage(msg);
                                Log.i(TAG, "onFail: ");
                                ToastUtils.showToast(msg);
                            }
                        }));
    }

    /**
     * Asks the server to switch the service's status for the user's sex. On success it copies the
     * returned status onto the same entity object held in serviceList and redraws every row. On
     * failure the entity keeps its old status and only the message is shown.
     */
    private void refreshServiceStatus(final ServiceListEntity serviceEntity, final ServiceListAdapter.ServiceListViewHolder holder) {

        addSubscription(
                ApiManager.getInstance().getUserApi()
                        .switchServiceStatus(serviceEntity.serviceId, userManager.getSex())
                        .compose(RxTransformers.transformResponse())
                        .subscribe(new MessageSubscriber<ServiceListEntity>() {
                            @Override
                            protected void onSuccess(ServiceListEntity serviceListEntity) {
                                Log.i(TAG, "onSucc()()");
                                serviceEntity.status = serviceListEntity.status;
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            protected void showMessage(String msg) {
                                super.showMessage(msg);
                                ToastUtils.showToast(msg);
                            }
                        }));

    }

    @OnClick({R.id.mine_iv_back, R.id.mine_btn_add_service,R.id.mine_tv_open_service_or_not})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.mine_btn_add_service:
                // The add button branches on the VIP level. Level 0 or 3 shows the real-name
                // dialog, and 1 opens the editor with -1 as the service id. Level 2 only shows a
                // toast that verification is under review, and any other level does nothing.
                if (UserInfo.getInstance().getVipLevel()==0||UserInfo.getInstance().getVipLevel()==3){
                    showRealNameDialog();
                }else if (UserInfo.getInstance().getVipLevel()==1){
                    EditServiceActivity.start(-1, false, this);
                }else if (UserInfo.getInstance().getVipLevel()==2){
                    ToastUtils.showToast("实名认证审核中");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page-view span that onResume opened; the label must match the one passed to
        // onPageStart for the two calls to pair.
        TCAgent.onPageEnd(this, "发布专长");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first one after creation, discards the rows
        // and reloads page 1, so changes made on other screens are fetched again.
        TCAgent.onPageStart(this, "发布专长");
        pageNum = 1;
        serviceList.clear();
        adapter.notifyDataSetChanged();
        loadServices();

    }

    /**
     * 加载数据
     */
    private void loadServices() {
        // Requests page pageNum, 10 rows, for the user's sex. A non-empty result is appended (page 1
        // replaces the list) and the list shown. An empty first page hides the list and shows the
        // no-service text. An empty later page only toasts and keeps the current rows.
        final int page = pageNum;
        // page pins the number this request asked for, because pageNum can move before the
        // response arrives: a refresh resets it and another pull-up raises it.
        addSubscription(
                ApiManager.getInstance().getUserApi()
                        .getServiceList(userManager.getSex()+"", pageNum, 10)
                        .compose(RxTransformers.transformResponse())
                        .subscribe(new MessageSubscriber<List<ServiceListEntity>>() {
                            @Override
                            protected void onSuccess(List<ServiceListEntity> serviceListEntities) {

                                Log.i(TAG, "onSucc:-- ");

                                // Ends the spring view's pull state whether or not rows came back;
                                // showMessage does the same on failure.
                                mineSpringviewSendService.finishRefreshAndLoad();
                                if (serviceListEntities != null && serviceListEntities.size() > 0) {
                                    mineTvNoService.setVisibility(View.GONE);
                                    mineSpringviewSendService.setVisibility(View.VISIBLE);
                                    if (page == 1) {
                                        serviceList.clear();
                                    }
                                    serviceList.addAll(serviceListEntities);
                                    adapter.notifyDataSetChanged();
                                } else if (pageNum == 1) {
                                    mineTvNoService.setVisibility(View.VISIBLE);
                                    mineSpringviewSendService.setVisibility(View.GONE);
                                } else {
                                    // Steps back only if nothing has moved pageNum since this
                                    // request. For example, with pageNum 2 a pull-up makes it 3,
                                    // page 3 comes back empty, and pageNum returns to 2, so the
                                    // next pull-up asks for 3 again. If a further pull-up had
                                    // already raised it to 4, it stays 4.
                                    if (pageNum == page) {
                                        pageNum = page - 1;
                                    }
                                    ToastUtils.showToast("无更多数据了");
                                }
                            }

                            @Override
                            protected void showMessage(String msg) {
                                super.showMessage(msg);
                                // Failure leaves serviceList as it was; a failed later page is
                                // stepped back so it is requested again.
                                if (page > 1 && pageNum == page) {
                                    // For example, a failed page 3 request with pageNum still 3
                                    // sets pageNum to 2; a failed page 1 is never stepped down to
                                    // 0.
                                    pageNum = page - 1;
                                }
                                mineSpringviewSendService.finishRefreshAndLoad();
                                ToastUtils.showToast(msg);
                                Log.i(TAG, "onFail:-- ");
                            }
                        }));
    }

    /**
     * 实名认证确认框
     */
    public void showRealNameDialog(){
        // The dialog is built non-cancelable, and both buttons dismiss it. Confirm first starts
        // VIPCertificationAcivity with a "root_in" extra of 1.
        final MessageDialog dialog = new MessageDialog.Builder()
                .setMessage("发布服务需实名认证")
                .setCancelText("稍后认证")
                .setConfirmText("去认证")
                .setCancelable(false)
                .setCancelTextColor(Color.parseColor("#cdced2"))
                .create(SendServiceActivity.this);
        dialog.setListener(new MessageDialog.ButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                startActivity(new Intent(SendServiceActivity.this, VIPCertificationAcivity.class).putExtra("root_in", 1));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
