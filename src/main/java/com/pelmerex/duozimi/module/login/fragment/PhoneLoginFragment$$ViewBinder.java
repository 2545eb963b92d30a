/*
 * Connects the phone-login fragment to its inflated layout. bind looks up each required view in
 * source, casts it to the target's field type and stores it. For seven views it also installs a
 * debounced click listener that forwards to the target's single onViewClicked handler. unbind
 * nulls the fourteen view fields so the target stops holding the old view tree; it belongs after
 * bind for the same target and leaves the click listeners on the views.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class PhoneLoginFragment$$ViewBinder<T extends PhoneLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from source, and the description
    // string names both the field and the click method so that error says what needed the view.
    view = finder.findRequiredView(source, R.id.phone_number_clear, "field 'phoneNumberClear' and method 'onViewClicked'");
    // The view is cast to the declared type of phoneNumberClear, so a layout element of a
    // different type fails here rather than later in the fragment.
    target.phoneNumberClear = finder.castView(view, R.id.phone_number_clear, "field 'phoneNumberClear'");
    // The listener captures the final target, so each click reaches onViewClicked with the clicked
    // view. The debouncing base class drops rapid repeats before the fragment's own two-second
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method, such as the two input fields and their containers, only get
    // looked up and stored.
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumField'");
    target.mPhoneNumField = finder.castView(view, R.id.phone_number, "field 'mPhoneNumField'");
    view = finder.findRequiredView(source, R.id.input_phone_rl, "field 'inputPhoneRl'");
    target.inputPhoneRl = finder.castView(view, R.id.input_phone_rl, "field 'inputPhoneRl'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordField'");
    target.mPasswordField = finder.castView(view, R.id.password, "field 'mPasswordField'");
    view = finder.findRequiredView(source, R.id.eys_state, "field 'eysState' and method 'onViewClicked'");
    target.eysState = finder.castView(view, R.id.eys_state, "field 'eysState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_password_rl, "field 'inputPasswordRl'");
    target.inputPasswordRl = finder.castView(view, R.id.input_password_rl, "field 'inputPasswordRl'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_wx, "field 'mBtnWX'");
    target.mBtnWX = finder.castView(view, R.id.btn_login_wx, "field 'mBtnWX'");
    view = finder.findRequiredView(source, R.id.btn_login_qq, "field 'mBtnQQ'");
    target.mBtnQQ = finder.castView(view, R.id.btn_login_qq, "field 'mBtnQQ'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, R.id.tv_register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last_login_text_qq, "field 'tvLastLoginTextQQ'");
    target.tvLastLoginTextQQ = finder.castView(view, R.id.tv_last_login_text_qq, "field 'tvLastLoginTextQQ'");
    view = finder.findRequiredView(source, R.id.tv_last_login_text_wx, "field 'tvLastLoginTextWX'");
    target.tvLastLoginTextWX = finder.castView(view, R.id.tv_last_login_text_wx, "field 'tvLastLoginTextWX'");
    // tv_look_round and prompt_text get a click listener but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_look_round, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prompt_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views and the listeners attached in bind stay on
    // the layout.
    target.phoneNumberClear = null;
    target.mPhoneNumField = null;
    target.inputPhoneRl = null;
    target.mPasswordField = null;
    target.eysState = null;
    target.inputPasswordRl = null;
    target.forgetPassword = null;
    target.mBtnWX = null;
    target.mBtnQQ = null;
    target.bottom = null;
    target.commit = null;
    target.register = null;
    target.tvLastLoginTextQQ = null;
    target.tvLastLoginTextWX = null;
  }
}
