package com.pelmerex.duozimi.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A one-button notice telling a newly signed-in user that a coupon waits in the mine page.
 * cancelable says whether Back closes it.
 */
public class PromptDialog {

    private final Context context;
    private final boolean cancelable;

    public PromptDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    /** Shows the notice, unless its activity is already finishing. */
    public void popup() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("新人优惠券已放入您的账户，可在“我的-优惠券”中查看")
                .setPositiveButton("知道了", null)
                .setCancelable(cancelable)
                .show();
    }
}
