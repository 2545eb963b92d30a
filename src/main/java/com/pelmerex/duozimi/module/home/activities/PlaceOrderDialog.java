/*
 * Builds and immediately shows a full-screen prompt that offers two ways forward for a service
 * order. The cancel button opens a chat session with the provider's details when an order name is
 * present. The confirm button starts the order activity with the service id and count. The dialog
 * lives in a static field shared by every instance, so each new instance replaces the reference.
 * The dismiss listener and both buttons clear that field, and isDialogShowing and showDialog read
 * it afterwards.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.module.im.session.SessionHelper;
import com.pelmerex.duozimi.module.order.PlaceOrderActivty;

/**
 * 下单提示弹窗
 *
 */

public class PlaceOrderDialog {
    public Context context;
    /**
     * Static, so all instances share one reference and the most recently constructed dialog
     * replaces any earlier one.
     */
    public static AlertDialog dialog;
    private String orderName;
    private int count;
    private int serviceId;
    private String address;
    private String phone;
    private String userName;
    private String avatarUrl;

    private TextView cancelButton;
    private TextView confirmButton;

    public PlaceOrderDialog(Context context, String orderName, int serviceId, int count, String address, String phone, String userName, String avatarUrl) {
        this.context = context;
        this.orderName = orderName;
        this.serviceId = serviceId;
        this.count = count;
        this.address = address;
        this.phone = phone;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        dialog = new AlertDialog.Builder(context,R.style.loading_dialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Compares identity so that dismissing an older dialog does not clear the
                // reference to a newer dialog that has replaced it.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // The content view is set only after show() because AlertDialog installs its own layout
        // when first shown, and that layout would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Both dimensions use MATCH_PARENT, so the window covers the whole screen and the custom
        // layout decides what appears on it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        //设置弹窗加载的layout布局
        window.setContentView(R.layout.dialog_message_order_layout);
        //绑定弹窗内控件
        cancelButton = (TextView) window.findViewById(R.id.cancel_btn_tv);
        confirmButton = (TextView) window.findViewById(R.id.confirm_btn_tv);
        //取消按钮绑定事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens only when an order name was given; a null or empty name just
                // closes the dialog.
                if(!TextUtils.isEmpty(PlaceOrderDialog.this.orderName)){
                    SessionHelper.startSession(PlaceOrderDialog.this.context, PlaceOrderDialog.this.orderName, PlaceOrderDialog.this.address, PlaceOrderDialog.this.userName, PlaceOrderDialog.this.phone, PlaceOrderDialog.this.avatarUrl, PlaceOrderDialog.this.serviceId);
                }
                dialog.dismiss();
                // Clearing the shared reference makes isDialogShowing report false and turns later
                // showDialog calls into no-ops.
                dialog = null;
            }
        });
        //确定按钮绑定事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlaceOrderDialog.this.context, PlaceOrderActivty.class);
                // The order activity receives only the service id and count, under the keys
                // "serviceId" and "count"; the contact fields are used only by the cancel path.
                intent.putExtra("serviceId",PlaceOrderDialog.this.serviceId);
                intent.putExtra("count",PlaceOrderDialog.this.count);
                PlaceOrderDialog.this.context.startActivity(intent);
                dialog.dismiss();
                dialog = null;
            }
        });
    }

    /**
     * isDialogShowing
     *
     * @return 当前dialog是否正在显示
     */

    public boolean isDialogShowing() {
        // This reports only whether the shared reference is set. A button click, back press or
        // outside touch clears it when the dialog is dismissed.
        return dialog != null;
    }

    /**
     * showDialog
     */

    public void showDialog() {
        // Does nothing once the dialog has been dismissed (button, back press or outside touch).
        if (dialog != null) {
            dialog.show();
        }
    }
}
