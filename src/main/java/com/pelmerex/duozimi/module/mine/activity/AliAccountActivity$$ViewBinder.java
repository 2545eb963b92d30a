/*
 * Looks up the four views of AliAccountActivity in the source and stores them in the target's
 * fields. Clicks on the back image and on the bind button go through a debouncing listener to
 * target.onViewClicked, and unbind clears the same four fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class AliAccountActivity$$ViewBinder<T extends AliAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the given description if the id is absent from the source, so the
    // layout must contain every id bound here; the text names both the field and the handler that
    // need the view.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    // Each clickable view gets its own listener, and both pass the clicked view along so
    // onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single expression, since no listener
    // needs the intermediate view.
    target.modifyEtPhone = finder.castView(finder.findRequiredView(source, R.id.modify_et_phone, "field 'modifyEtPhone'"), R.id.modify_et_phone, "field 'modifyEtPhone'");
    view = finder.findRequiredView(source, R.id.modify_phone, "field 'modifyPhone' and method 'onViewClicked'");
    target.modifyPhone = finder.castView(view, R.id.modify_phone, "field 'modifyPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBind = finder.castView(finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind'"), R.id.tv_bind, "field 'tvBind'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once unbind runs.
    target.mineIvBack = null;
    target.modifyEtPhone = null;
    target.modifyPhone = null;
    target.tvBind = null;
  }
}
