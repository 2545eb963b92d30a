/*
 * Shows a dialog-styled activity with a message and either two buttons or one, and acts on an
 * order according to a type code. The content, labels, order id and type travel in static fields
 * that the static show methods write right after startActivity. onCreate reads them once the
 * system starts the activity, and a later call replaces the values of an earlier one. In
 * two-button mode the right button runs an order request whose subscription is dropped in
 * onDestroy. In one-button mode a tap may open the order details, and a tap outside closes the
 * dialog.
 */
package com.pelmerex.duozimi.module.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.order2.PlaceOrder;
import com.pelmerex.duozimi.module.order.OrderInformActivity;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DialogMessage extends Activity {
    private LinearLayout rootLayout;//根布局
    private RelativeLayout allLayout;
    private TextView contentView;//文字
    private TextView leftButton;//按钮
    private TextView rightButton;//按钮
    private LinearLayout twoButtonsLayout;//两个按钮共同的布局
    /**
     * Static, so it carries over between dialogs; every show method sets it.
     */
    private static boolean twoButtonMode;//按钮模式
    private TextView oneButton;//按钮
    private static String content, leftLabel, rightLabel, singleLabel;//内容  左侧文字  右侧文字  单独的标签
    /**
     * Static; the two showTwoButtonDialog overloads set it from their argument, and
     * showSimpleDialog clears it to 0.
     */
    private static int orderId;//订单id
    /**
     * Static type code. On the right button, 1 cancels, 2 confirms and 3 updates the status to 2.
     * On the single button or card, 7 and 8 open the order details. Any other value just closes
     * the dialog.
     */
    private static int actionType;//跳转的类型
    /**
     * Created on the first addSubscription; it is unsubscribed and cleared in onDestroy.
     */
    private CompositeSubscription subscriptions;  //回收管理

    /**
     * 两个按钮
     * @param message   内容
     * @param leftLabel 左侧文字
     * @param rightLabel  右侧文字
     * @param orderid     订单id
     * @param type    跳转类型
     */
    public static void showTwoButtonDialog(Context context,
                                 String message,
                                 String leftLabel,
                                 String rightLabel,
                                 int orderid,
                                 int type) {
        // The static fields are filled after startActivity; onCreate reads them once the system
        // starts the activity.
        Intent intent = new Intent(context, DialogMessage.class);
        // NEW_TASK lets a non-activity context start the dialog, and EXCLUDE_FROM_RECENTS keeps it
        // out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        content = message;
        DialogMessage.leftLabel = leftLabel;
        DialogMessage.rightLabel = rightLabel;
        orderId = orderid;
        actionType = type;
        twoButtonMode = true;
    }

    /**
     * 一个按钮
     * @param message   内容
     * @param singleLabel  单个标签
     */
    public static void showSimpleDialog(Context context,
                                  String message,
                                  String singleLabel) {
        Intent intent = new Intent(context, DialogMessage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        // orderId and actionType are reset here so that no value from an earlier call is acted on.
        content = message;
        DialogMessage.singleLabel = singleLabel;
        orderId = 0;
        actionType = 0;
        twoButtonMode = false;
    }


    /**
     *    一个按钮
     * @param message   内容
     * @param singleLabel  单个标签
     * @param orderid  订单id
     * @param type   跳转类型
     */
    public static void showTwoButtonDialog(Context context,
                                           String message,
                                           String singleLabel,
                                           int orderid,
                                           int type) {
        // Despite its name, this overload sets twoButtonMode to false, so it shows the single
        // button labelled singleLabel, and types 7 and 8 then open the order details.
        Intent intent = new Intent(context, DialogMessage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        content = message;
        DialogMessage.singleLabel = singleLabel;
        orderId = orderid;
        actionType = type;
        twoButtonMode = false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_message);
        initViews();
    }

    protected void initViews() {
        contentView = (TextView) findViewById(R.id.dialog_content);//内容文字
        // The static values are read once here, when the views are built.
        contentView.setText(content);
        leftButton = (TextView) findViewById(R.id.tv_left);
        rightButton = (TextView) findViewById(R.id.tv_right);
        oneButton = (TextView) findViewById(R.id.tv_one);
        twoButtonsLayout = (LinearLayout) findViewById(R.id.ll_two);
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
        // The left and right labels come from the five-argument showTwoButtonDialog, the only
        // method that sets them.
        if (twoButtonMode) {//如果双个按钮模式
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButton.setVisibility(View.GONE);
            leftButton.setText(leftLabel);
            rightButton.setText(rightLabel);

        } else {  //只有单个按钮
            twoButtonsLayout.setVisibility(View.GONE);
            oneButton.setVisibility(View.VISIBLE);
            oneButton.setText(singleLabel);
            // In single-button mode, a tap anywhere on the card does what the single button does.
            allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionType == 8) {//跳转到订单详情
                        startActivity(new Intent(DialogMessage.this, OrderInformActivity.class)
                                .putExtra("order_id",orderId+""));
                    } else if (actionType == 7) {//跳转到订单详情
                        startActivity(new Intent(DialogMessage.this, OrderInformActivity.class)
                                .putExtra("order_id",orderId+""));
                    } else if (actionType == 2) {
                    }
                    finish();
                }
            });

        }
        // A tap on the outer layout closes the dialog without acting on the order.
        rootLayout = (LinearLayout) findViewById(R.id.ll_dialog_message);//点击外侧 dialog消失
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == 8) {//跳转到订单详情
                    startActivity(new Intent(DialogMessage.this, OrderInformActivity.class)
                            .putExtra("order_id",orderId+""));
                } else if (actionType == 7) {//跳转到订单详情
                    startActivity(new Intent(DialogMessage.this, OrderInformActivity.class)
                            .putExtra("order_id",orderId+""));
                } else if (actionType == 2) {
                }

                finish();
            }
        });
        // The left button only closes; it never sends a request.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For types 1 to 3 the dialog stays open while the request runs, closes in the success
        // callback and stays open on failure; any other type closes it at once.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == 1) {
                    cancelOrder();//取消订单
                } else if (actionType == 2) {
                    confirmOrder();//确认订单
                } else if (actionType == 3) {
                    updateOrderStatus(2);
                } else {
                    finish();
                }
            }
        });
    }


    //取消订单
    private void cancelOrder() {
        // Sends the order id, a fixed 1 and the user's getSex value; on failure only the base
        // showMessage runs, and the dialog stays open.
        addSubscription(ApiManager.getInstance().getServiceApi().cancelOrder(orderId, 1, UserInfo.getInstance().getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity o) {
                        finish();
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                    }
                }));
    }

    //确认订单
    private void confirmOrder() {
        addSubscription(ApiManager.getInstance().getServiceApi().cancelOrder(orderId, 1, UserInfo.getInstance().getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity o) {
                        finish();
                    }
                }));
    }

    private void updateOrderStatus(int status) {
        // The response is typed as a list of PlaceOrder, but success only closes the dialog, and a
        // message is only logged.
        addSubscription(ApiManager.getInstance().getServiceApi()
                .updateOrderState(orderId, status, UserInfo.getInstance().getSex())
                .compose(RxTransformers.<List<PlaceOrder>>transformResponse())
                .subscribe(new MessageSubscriber<List<PlaceOrder>>() {
                    @Override
                    protected void onSuccess(List<PlaceOrder> placeOrder) {
                        Log.e("123", "321");
                        finish();
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        Log.i("1234", message);
                    }
                })
        );
    }



    /**
     * Created lazily, so requests started from click handlers are tied to this activity's
     * lifetime.
     */
    public void addSubscription(Subscription s) {   //统一管理订阅，销毁时解绑
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(s);
    }

    /**
     * An unsubscribed CompositeSubscription cancels anything added to it later, so the field is
     * reset to null and addSubscription builds a fresh one.
     */
    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriptions();
    }
}
