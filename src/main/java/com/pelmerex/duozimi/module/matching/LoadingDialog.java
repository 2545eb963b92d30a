/*
 * Shows a full-screen confirmation dialog with a title, a content text and one confirm button. The
 * dialog cannot be dismissed by back or by touching outside, and it is shown as soon as the object
 * is built. Tapping confirm calls the registered listener, dismisses the dialog and drops the
 * reference, after which isShowing returns false and show does nothing.
 */
package com.pelmerex.duozimi.module.matching;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmerex.duozimi.R;

public class LoadingDialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;
    private TextView confirmBtn;
    private AlertDialog alertDialog;
    private Context context;
    private OnConfirmListener confirmListener;
    /**
     * Set to 1 once setTexts has applied all three strings. It stays 0 if setTexts was never
     * called or was skipped.
     */
    private int updated;

    public LoadingDialog(Context context) {
        this.context = context;
        alertDialog = new AlertDialog.Builder(this.context, R.style.loading_dialog).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window is set up, so the layout set below replaces the
        // content the AlertDialog installs when it is first shown.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The view lookups below depend on this layout being in place.
        window.setContentView(R.layout.dialog_confirm_layout);
        titleTv = (TextView) window.findViewById(R.id.dialog_title);
        contentTv = (TextView) window.findViewById(R.id.dialog_content);
        confirmBtn = (TextView) window.findViewById(R.id.confirm_btn_tv);
        bindListeners();
    }

    /**
     * All or nothing: if any of the three strings is null or empty, no text changes and the
     * layout's own texts stay. For example, setTexts("A", "", "OK") leaves all three views as they
     * were.
     */
    public void setTexts(String title, String content, String confirmBtnStr) {
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(content)) {
                if (!TextUtils.isEmpty(confirmBtnStr)) {
                    titleTv.setText(title);
                    contentTv.setText(content);
                    confirmBtn.setText(confirmBtnStr);
                    updated = 1;
                }
            }
        }

    }

    private void bindListeners() {
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn_tv:
                // A listener must be registered through setOnConfirmListener before the button is
                // tapped.
                confirmListener.onConfirm();
                alertDialog.dismiss();
                // Clearing the reference marks this object as closed for good: isShowing then
                // returns false and show cannot bring the dialog back.
                alertDialog = null;
                break;
        }
    }

    /**
     * Reports whether the dialog object is still held, not whether its window is actually visible.
     */
    public boolean isShowing() {
        if (alertDialog != null) {
            return true;
        }
        return false;
    }

    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
        }

    }
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
