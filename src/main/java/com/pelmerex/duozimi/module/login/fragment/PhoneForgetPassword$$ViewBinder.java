/*
 * Connects the fragment's layout to its fields and its single click handler. bind finds each
 * required view in source, casts it to the field's type and stores it on target, then wires five
 * views to the fragment's onViewClicked. One of those five, the back view, has no field. unbind
 * later clears the stored fields.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class PhoneForgetPassword$$ViewBinder<T extends com.pelmerex.duozimi.module.login.fragment.PhoneForgetPassword> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method for that error, so a layout lacking any of these ids stops binding at
    // that view.
    view = finder.findRequiredView(source, R.id.phone_number_clear, "field 'phoneNumberClear' and method 'onViewClicked'");
    target.phoneNumberClear = finder.castView(view, R.id.phone_number_clear, "field 'phoneNumberClear'");
    // The debouncing listener drops rapid repeat clicks before forwarding the clicked view to
    // onViewClicked, which picks its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Views without a click method are only looked up, cast and stored.
    view = finder.findRequiredView(source, R.id.et_forget_phone, "field 'mPhoneNumField'");
    target.mPhoneNumField = finder.castView(view, R.id.et_forget_phone, "field 'mPhoneNumField'");
    view = finder.findRequiredView(source, R.id.btn_forget_code, "field 'mGetCodeButton' and method 'onViewClicked'");
    target.mGetCodeButton = finder.castView(view, R.id.btn_forget_code, "field 'mGetCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_forget_code, "field 'mPhoneCodeField'");
    target.mPhoneCodeField = finder.castView(view, R.id.et_forget_code, "field 'mPhoneCodeField'");
    view = finder.findRequiredView(source, R.id.eys_state, "field 'eysState' and method 'onViewClicked'");
    target.eysState = finder.castView(view, R.id.eys_state, "field 'eysState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_forget_password, "field 'mPasswordField'");
    target.mPasswordField = finder.castView(view, R.id.et_forget_password, "field 'mPasswordField'");
    view = finder.findRequiredView(source, R.id.commit, "field 'mSubmitButton' and method 'onViewClicked'");
    target.mSubmitButton = finder.castView(view, R.id.commit, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The back view only gets a listener; it is never stored on target, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phoneNumberClear = null;
    target.mPhoneNumField = null;
    target.mGetCodeButton = null;
    target.mPhoneCodeField = null;
    target.eysState = null;
    target.mPasswordField = null;
    target.mSubmitButton = null;
  }
}
