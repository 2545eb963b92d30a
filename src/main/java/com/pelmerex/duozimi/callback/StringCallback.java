/*
 * Single-method callback that hands a string result to its caller.
 */
package com.pelmerex.duozimi.callback;

public interface StringCallback {

    void onResult(String result);
}
