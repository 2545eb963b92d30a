/*
 * Connects each view of the registration layout to the matching field of a PhoneRegisterFragment
 * and sends its clicks to that fragment's single onViewClicked handler. bind looks up every id in
 * source through the Finder, casts it to the field's declared type and, for clickable ids,
 * attaches a wrapping click listener. unbind later clears the field references. The fragment
 * reaches these two methods through ButterKnife.bind when its view is created and
 * ButterKnife.unbind when the view is destroyed.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class PhoneRegisterFragment$$ViewBinder<T extends PhoneRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView takes the view found just before it,
    // so each find and cast pair must stay together and in this order.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed here must exist in the inflated layout. The description names both the field
    // and the click method it serves.
    view = finder.findRequiredView(source, R.id.phone_number_clear, "field 'phoneNumberClear' and method 'onViewClicked'");
    // castView checks that the found view fits the declared field type and fails with the same
    // kind of message if it does not.
    target.phoneNumberClear = finder.castView(view, R.id.phone_number_clear, "field 'phoneNumberClear'");
    // Every listener forwards to the same target method, which tells views apart by their id. The
    // debouncing wrapper drops further clicks on any view it wraps until the main thread has
    // finished handling the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumField'");
    target.mPhoneNumField = finder.castView(view, R.id.phone_number, "field 'mPhoneNumField'");
    view = finder.findRequiredView(source, R.id.input_phone_rl, "field 'inputPhoneRl'");
    target.inputPhoneRl = finder.castView(view, R.id.input_phone_rl, "field 'inputPhoneRl'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeButton' and method 'onViewClicked'");
    target.mGetCodeButton = finder.castView(view, R.id.get_code_btn, "field 'mGetCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_code, "field 'mPhoneCodeField'");
    target.mPhoneCodeField = finder.castView(view, R.id.phone_code, "field 'mPhoneCodeField'");
    view = finder.findRequiredView(source, R.id.input_code_rl, "field 'inputCodeRl'");
    target.inputCodeRl = finder.castView(view, R.id.input_code_rl, "field 'inputCodeRl'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordField'");
    target.mPasswordField = finder.castView(view, R.id.password, "field 'mPasswordField'");
    view = finder.findRequiredView(source, R.id.eys_state, "field 'eysState' and method 'onViewClicked'");
    target.eysState = finder.castView(view, R.id.eys_state, "field 'eysState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.input_password_rl, "field 'inputPasswordRl'");
    target.inputPasswordRl = finder.castView(view, R.id.input_password_rl, "field 'inputPasswordRl'");
    // mBtnWX and mBtnQQ are bound here without a click method. The fragment gives them their own
    // listeners in initView.
    view = finder.findRequiredView(source, R.id.btn_login_wx, "field 'mBtnWX'");
    target.mBtnWX = finder.castView(view, R.id.btn_login_wx, "field 'mBtnWX'");
    view = finder.findRequiredView(source, R.id.btn_login_qq, "field 'mBtnQQ'");
    target.mBtnQQ = finder.castView(view, R.id.btn_login_qq, "field 'mBtnQQ'");
    view = finder.findRequiredView(source, R.id.look_around, "field 'lookAround' and method 'onViewClicked'");
    target.lookAround = finder.castView(view, R.id.look_around, "field 'lookAround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_service, "field 'checkAgreeService' and method 'onViewClicked'");
    target.checkAgreeService = finder.castView(view, R.id.agree_service, "field 'checkAgreeService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_register and service_tv get a click listener only and no field. unbind therefore has
    // nothing to clear for them, and their listeners remain on the views.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.service_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields assigned in bind, so the fragment keeps no view references
   * once its view is gone. Listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.phoneNumberClear = null;
    target.mPhoneNumField = null;
    target.inputPhoneRl = null;
    target.mGetCodeButton = null;
    target.mPhoneCodeField = null;
    target.inputCodeRl = null;
    target.mPasswordField = null;
    target.eysState = null;
    target.inputPasswordRl = null;
    target.mBtnWX = null;
    target.mBtnQQ = null;
    target.lookAround = null;
    target.bottom = null;
    target.commit = null;
    target.checkAgreeService = null;
  }
}
