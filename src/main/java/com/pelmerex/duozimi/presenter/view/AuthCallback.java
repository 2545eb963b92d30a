/*
 * Reports an identity-verification flow to its view: request start and finish, loaded IdentityAuth
 * data, and success or failure.
 */
package com.pelmerex.duozimi.presenter.view;

import com.pelmerex.duozimi.modle.IdentityAuth;

public interface AuthCallback {

    void onLoaded(IdentityAuth auth);

    void onRequestStart();

    void onVerifySuccess();

    void onFinish();

    void onFailed(String message);
}
