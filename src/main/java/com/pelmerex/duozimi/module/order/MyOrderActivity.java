/*
 * Lists the current user's orders, filtered by the status picked in a RadioGroup. initViews finds
 * the views, attaches an adapter over an empty list and then checks rb_all; the check fires the
 * change listener, which makes the first loadOrders(0) request. Each successful load replaces the
 * adapter's list and redraws it. onRestart resets the filter and loads again. cancelOrder sends a
 * cancel request and does nothing with the reply.
 */
package com.pelmerex.duozimi.module.order;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.order2.OrderListData;
import com.pelmerex.duozimi.module.order.adapter.MyOrderAdapter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class MyOrderActivity extends BaseAppActivity {

    private RelativeLayout backLayout;

    private ListView orderListView;

    private MyOrderAdapter orderAdapter;

    private RadioGroup filterGroup;

    /**
     * UserInfo's getSex() value, passed as the last argument of getOrderList.
     */
    private int userId;

    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Starts empty so the adapter can be attached before the first response arrives; each
     * successful load replaces it.
     */
    private ArrayList<OrderListData> orders = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViews() {
        super.initViews();

        userId = UserInfo.getInstance().getSex();

        backLayout = (RelativeLayout) findViewById(R.id.rl_left);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderListView = (ListView) findViewById(R.id.my_order_listview);
        // The adapter gets its data later through setOrders, not through this constructor list.
        orderAdapter = new MyOrderAdapter(this, orders);
        orderListView.setAdapter(orderAdapter);

        filterGroup = (RadioGroup) findViewById(R.id.rg_group);
        // Maps the buttons to request states: rb_all 0, rb_unconfirmed 1, rb_unstart 2, rb_ing 3,
        // rb_over 4; any other id loads nothing.
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all :
                        loadOrders(0);
                        break;
                    case R.id.rb_unconfirmed :
                        loadOrders(1);
                        break;
                    case R.id.rb_unstart :
                        loadOrders(2);
                        break;
                    case R.id.rb_ing :
                        loadOrders(3);
                        break;
                    case R.id.rb_over :
                        loadOrders(4);
                        break;
                }
            }
        });
        // Runs after the listener is attached so the listener fires and starts the first load;
        // calling check earlier would leave the list empty.
        filterGroup.check(R.id.rb_all);
    }

    /**
     * The reply is ignored, so the shown list is not refreshed after a cancel.
     */
    public void cancelOrder(int orderno) {
        addSubscription(ApiManager.getInstance().getServiceApi()
                .cancelOrder(orderno)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {

                    }
                }));
    }

    /**
     * Only state and userId change between calls; all other arguments are constants.
     */
    private void loadOrders(int state) {
        addSubscription(ApiManager.getInstance().getServiceApi()
                .getOrderList(0, "android", 1, Integer.MAX_VALUE, state, userId)
                .compose(RxTransformers.<ArrayList<OrderListData>>transformResponse())
                .subscribe(new MessageSubscriber<ArrayList<OrderListData>>() {
                    @Override
                    protected void onSuccess(ArrayList<OrderListData> list) {
                        // Requests are not cancelled when the filter changes, so whichever
                        // response arrives last decides what is shown.
                        orders = list;
                        orderAdapter.setOrders(orders);
                        orderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                    }
                }));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // RadioGroup.check does nothing when rb_all is already checked, so the explicit call below
        // still reloads. If another button was checked, the listener fires as well and two
        // identical requests go out.
        filterGroup.check(R.id.rb_all);
        loadOrders(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "MyOrderActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "MyOrderActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderAdapter = null;
    }
}
