/*
 * Binds eight views of BindingPhoneActivity into its fields. It installs debounced click listeners
 * on four of them (back image, clear icon, send-code view and bind button), and each passes the
 * clicked view to target.onViewClicked, which branches on the id. The phone field, the code field
 * and their two container layouts are found and cast without listeners. unbind nulls all eight
 * fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a missing id reports what required
    // it.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    // Each clickable view gets its own listener instance, but all four call the same method with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number_clear, "field 'phoneNumberClear' and method 'onViewClicked'");
    target.phoneNumberClear = finder.castView(view, R.id.phone_number_clear, "field 'phoneNumberClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The input fields and their containers have no handler, so they are looked up and cast in one
    // expression.
    target.mPhoneNumField = finder.castView(finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumField'"), R.id.phone_number, "field 'mPhoneNumField'");
    target.inputPhoneRl = finder.castView(finder.findRequiredView(source, R.id.input_phone_rl, "field 'inputPhoneRl'"), R.id.input_phone_rl, "field 'inputPhoneRl'");
    // Bound to the activity's mGetCodeButton field, whose declared type is TextView.
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeButton' and method 'onViewClicked'");
    target.mGetCodeButton = finder.castView(view, R.id.get_code_btn, "field 'mGetCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneCode = finder.castView(finder.findRequiredView(source, R.id.phone_code, "field 'phoneCode'"), R.id.phone_code, "field 'phoneCode'");
    target.inputCodeRl = finder.castView(finder.findRequiredView(source, R.id.input_code_rl, "field 'inputCodeRl'"), R.id.input_code_rl, "field 'inputCodeRl'");
    // The bind button is wired like the other clickable views, passing v so the shared handler can
    // pick its branch.
    view = finder.findRequiredView(source, R.id.binding_phone, "field 'bindingPhone' and method 'onViewClicked'");
    target.bindingPhone = finder.castView(view, R.id.binding_phone, "field 'bindingPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order.
    target.mineIvBack = null;
    target.phoneNumberClear = null;
    target.mPhoneNumField = null;
    target.inputPhoneRl = null;
    target.mGetCodeButton = null;
    target.phoneCode = null;
    target.inputCodeRl = null;
    target.bindingPhone = null;
  }
}
