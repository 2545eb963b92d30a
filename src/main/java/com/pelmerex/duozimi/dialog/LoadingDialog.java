/*
 * Shows a full-screen dialog from the dialog_login layout. Its confirm button sends the user to
 * LoginActivity, and its cancel button just closes it. The newest dialog lives in a static field
 * shared by every instance, so isShowing and show act on it whichever instance calls them. A
 * dialog clears that field on dismissal only while it is still the current one, so closing an
 * older dialog leaves a newer one in place.
 */
package com.pelmerex.duozimi.dialog;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.login.activity.LoginActivity;

import java.util.List;

public class LoadingDialog {
  /**
   * Null when no dialog is current; each constructor sets it, and the dismissal of that same
   * dialog clears it.
   */
  public static AlertDialog dialog = null;
  public Context context;
  private TextView cancelButton;
  private TextView confirmButton;

  public LoadingDialog(Context context) {
    this.context = context;
    final AlertDialog current = new AlertDialog.Builder(context, R.style.loading_dialog).create();
    dialog = current;
    current.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface d) {
        // Covers dismissal by the back key or an outside touch, which bypass the button handlers.
        if (dialog == current) {
          dialog = null;
        }
      }
    });
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    Window window = dialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.CENTER;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    window.setContentView(R.layout.dialog_login);

    cancelButton = (TextView) window.findViewById(R.id.cancel_btn_tv);
    confirmButton = (TextView) window.findViewById(R.id.confirm_btn_tv);

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        current.dismiss();
        if (dialog == current) {
          dialog = null;
        }
      }
    });

    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        current.dismiss();
        if (dialog == current) {
          dialog = null;
        }

        // If a running task has LoginActivity as its base, navigation goes through
        // UIHelper.goLoginPage with false; otherwise a new LoginActivity is started directly.
        if (isTaskRunning(LoadingDialog.this.context, LoginActivity.class)) {
          UIHelper.goLoginPage(LoadingDialog.this.context, false);
        } else {
          LoadingDialog.this.context.startActivity(new Intent(LoadingDialog.this.context, LoginActivity.class));
        }
      }
    });
  }

  /**
   * Reports whether any instance's dialog is still current, not whether this instance's own window
   * is visible.
   */
  public boolean isShowing() {
    return dialog != null;
  }

  public void show() {
    if (dialog != null) {
      dialog.show();
    }
  }

  private boolean isTaskRunning(Context context, Class<?> cls) {
    // 判断指定的Activity是否存在于任务栈中
    ComponentName activity = new Intent(context, cls).resolveActivity(context.getPackageManager());
    if (activity != null) {
      ActivityManager am =
          (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); // 获取activity管理器
      // Only the first 10 tasks returned are checked, and only against each task's base activity,
      // so a LoginActivity higher in a task's stack is not matched.
      List<ActivityManager.RunningTaskInfo> infos = am.getRunningTasks(10); // 从activity管理器获得任务栈
      for (ActivityManager.RunningTaskInfo info : infos) { // 遍历任务栈看是否存在指定的activity
        if (info.baseActivity.equals(activity)) {
          return true;
        }
      }
    }
    return false;
  }
}
