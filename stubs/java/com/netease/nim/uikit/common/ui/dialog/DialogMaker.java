// Stand-in for the NetEase NIM UI kit (not served here): only the members this app calls.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;

public class DialogMaker {
    private static ProgressDialog progressDialog;

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
