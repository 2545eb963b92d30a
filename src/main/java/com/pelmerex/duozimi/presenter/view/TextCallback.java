/*
 * Carries a start signal and text delivered as a words string.
 */
package com.pelmerex.duozimi.presenter.view;

public interface TextCallback {

    void onText(String words);

    void onStart();

}
