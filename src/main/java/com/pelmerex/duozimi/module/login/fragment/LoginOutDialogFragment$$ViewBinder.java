/*
 * Binds the logout dialog's two rows, rl_login_out and rl_cancel, into the fragment's fields, and
 * fails if either id is missing from the view. unbind clears both fields. No click listeners are
 * attached here, because the fragment sets them itself.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class LoginOutDialogFragment$$ViewBinder<T extends com.pelmerex.duozimi.module.login.fragment.LoginOutDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_login_out, "field 'mLoginOutLayout'");
    target.mLoginOutLayout = finder.castView(view, R.id.rl_login_out, "field 'mLoginOutLayout'");
    view = finder.findRequiredView(source, R.id.rl_cancel, "field 'mRlCancel'");
    target.mRlCancel = finder.castView(view, R.id.rl_cancel, "field 'mRlCancel'");
  }

  @Override public void unbind(T target) {
    target.mLoginOutLayout = null;
    target.mRlCancel = null;
  }
}
