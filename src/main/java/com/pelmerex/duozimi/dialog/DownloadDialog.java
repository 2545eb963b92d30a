/*
 * Shows a full-screen dialog built from the dialog_out layout, with a title, a message, and
 * confirm and cancel buttons whose click handlers callers attach. The four-argument constructor
 * also prepares a progress bar. On that variant, download() fetches an APK over HTTP through
 * OkHttpUtils, shows the progress as a percentage and, when the download succeeds, hands the saved
 * file to AppHelper for installation. Only that constructor sets context and progressBar, and
 * download() reads both of them.
 */
package com.pelmerex.duozimi.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.utils.toast.AppHelper;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class DownloadDialog {
    private AlertDialog dialog;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout contentLayout;
    private Context context;
    private NumberProgressBar progressBar;

    /**
     * Builds the cancelable variant with both buttons visible; context and progressBar stay unset.
     */
    public DownloadDialog(final Activity activity, String title, String content) {
        dialog = new AlertDialog.Builder(activity, R.style.loading_dialog).create();
        dialog.setCancelable(true);
        // show() runs before window.setContentView so that the dialog's own content is already in
        // place and dialog_out replaces it; the findViewById lookups below only work after that.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_out);

        cancelButton = (TextView) window.findViewById(R.id.tv_out_cancel);
        confirmButton = (TextView) window.findViewById(R.id.tv_out_confirm);
        titleView = (TextView) window.findViewById(R.id.tv_out_title);
        contentView = (TextView) window.findViewById(R.id.tv_out_content);

        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * Builds the download variant, which hides the cancel button and looks up the progress bar.
     */
    public DownloadDialog(Context context, String title, String content, int flag) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.loading_dialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_out);
        // A flag of 3 blocks dismissal by both the back key and an outside touch; any other value
        // keeps the AlertDialog defaults.
        if (flag == 3) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        confirmButton = (TextView) window.findViewById(R.id.tv_out_confirm);
        titleView = (TextView) window.findViewById(R.id.tv_out_title);
        contentView = (TextView) window.findViewById(R.id.tv_out_content);
        cancelButton = (TextView) window.findViewById(R.id.tv_out_cancel);
        // The cancel view stays in the layout but is hidden, so setCancelListener still attaches
        // to it with nothing to click.
        cancelButton.setVisibility(View.GONE);
        progressBar = (NumberProgressBar) window.findViewById(R.id.number_progress_bar);
        titleView.setText(title);
        contentView.setText(content);

    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Replaces the message with the progress bar and disables confirm so the button can't start a
     * second download; the button is re-enabled only after a successful download.
     */
    public void download(String downloadUrl) {
        this.contentView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.confirmButton.setEnabled(false);

        // The file is named after the app_name string plus ".apk" and saved in
        // AppConfig.downloadDir; installApk rebuilds the path by joining those two strings
        // directly.
        final String downloadName = context.getResources().getString(R.string.app_name) + ".apk";

        startDownload(downloadUrl, new FileCallBack(AppConfig.downloadDir, downloadName) {
            @Override
            public void onResponse(File response, int id) {
                onFileDownloaded(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On any network error the user sees a toast and the dialog closes, and confirm
                // stays disabled.
                ToastUtils.showToast(context.getString(R.string.network_not_use));
                dismiss();
            }

            public void onFileDownloaded(File response, int id) {
                confirmButton.setEnabled(true);
                // Installs from the path built from the same directory and name given to
                // FileCallBack, not from the File passed in.
                installApk(AppConfig.downloadDir + downloadName);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // The cast truncates, so a progress value of 0.425 sets the bar to 42.
                progressBar.setProgress((int) (progress * 100));
            }
        });
    }

    /**
     * Issues an asynchronous GET tagged "apk"; OkHttpUtils drives the callback's progress, success
     * and error methods.
     */
    private void startDownload(String downloadUrl, FileCallBack callBack) {
        OkHttpUtils.get()
                .url(downloadUrl)
                .tag("apk")
                .build()
                .execute(callBack);
    }

    private void installApk(String path) {
        File apkFile = new File(path);
        // If the file is missing, it is silently ignored: nothing is installed and no message
        // appears.
        if (apkFile.exists()) {
            AppHelper.installApk(context, apkFile);
        }
    }
}
