/*
 * Builds and shows a full-screen, cancelable dialog with two buttons. The keep-wait button posts
 * EnabledBean(true) on the default EventBus and the publish-again button posts EnabledBean(false),
 * and both then dismiss the dialog. The dialog is held in a static field shared by all instances,
 * so a new MatchTypeDialog replaces the reference. isShowing and show on any instance act on
 * whichever dialog was created last.
 */
package com.pelmerex.duozimi.module.matching;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.bean.EnabledBean;

public class MatchTypeDialog {
    private TextView keepWaitTv;
    private TextView publishAgainTv;
    public Context context;
    /**
     * This static field is written by the constructor, the dismiss listener and both button
     * handlers. It is null once the current dialog is closed by any route.
     */
    public static AlertDialog dialog;

    public MatchTypeDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(this.context, R.style.loading_dialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The field is cleared only if it still points at the dialog being dismissed. This
                // way an older dialog closing cannot wipe the reference to a newer one that
                // replaced it.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // The dialog is shown before the window is set up, so the custom layout set below replaces
        // the AlertDialog's own content.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_matching_type);
        keepWaitTv = (TextView) window.findViewById(R.id.keep_wait_btn_tv);
        publishAgainTv = (TextView) window.findViewById(R.id.publish_again_btn_tv);
        keepWaitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EnabledBean(true));
                // The click is handled through the static field, which points at the newest
                // dialog. The field is nulled right away, so a repeated isShowing check returns
                // false even before the dismiss callback runs.
                MatchTypeDialog.dialog.dismiss();
                dialog = null;
            }
        });
        publishAgainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EnabledBean(false));
                MatchTypeDialog.dialog.dismiss();
                dialog = null;
            }
        });
    }

    /**
     * Tests only whether the shared static reference is set, not whether a window is visible.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return true;
        }
        return false;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
