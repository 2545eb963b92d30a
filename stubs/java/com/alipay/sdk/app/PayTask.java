// Stand-in for the Alipay SDK (not served here): only the members this app calls.
// Payment is a service outside this app, so a payment here always ends as cancelled by the user
// (resultStatus 6001), in the SDK's result format. setNextResult is a hook for tests only (not in
// the SDK): it makes the next pay() answer with the given status, e.g. "9000" for paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public static synchronized void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Blocks like the SDK does; call it off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus == null ? "6001" : nextResultStatus;
            nextResultStatus = null;
        }
        String memo = "9000".equals(status) ? "" : "操作已经取消。";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
