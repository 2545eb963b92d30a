/*
 * Binds ModifyNameActivity's back icon, name field and confirm button, the button being looked up
 * by the id btn_disturb. Clicks on the icon and the button go to onViewClicked, where the view id
 * decides between leaving and returning the name.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class ModifyNameActivity$$ViewBinder<T extends com.pelmerex.duozimi.module.mine.activity.ModifyNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etModifyName = finder.castView(finder.findRequiredView(source, R.id.et_modify_name, "field 'etModifyName'"), R.id.et_modify_name, "field 'etModifyName'");
    view = finder.findRequiredView(source, R.id.btn_disturb, "field 'btnDisturb' and method 'onViewClicked'");
    target.btnDisturb = finder.castView(view, R.id.btn_disturb, "field 'btnDisturb'");
    // The debounced listener ignores repeat taps until the current one is handled, so one tap
    // returns one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mineIvBack = null;
    target.etModifyName = null;
    target.btnDisturb = null;
  }
}
