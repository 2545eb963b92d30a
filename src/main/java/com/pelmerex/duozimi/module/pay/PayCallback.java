/*
 * Callback for a payment's outcome, either success or failure, with no details passed.
 */
package com.pelmerex.duozimi.module.pay;

/**
 * 功能：支付结果回调
 */

public interface PayCallback {
    void onPaySuccess();

    void onPayFailure();

}
