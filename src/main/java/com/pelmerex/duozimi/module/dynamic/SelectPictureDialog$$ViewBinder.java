/*
 * Wires SelectPictureDialog's views. bind looks up the list view and the cancel layout in the
 * source, stores them in the target's fields, and routes cancel clicks to onViewClicked through a
 * debouncing listener. unbind sets both fields back to null.
 */
package com.pelmerex.duozimi.module.dynamic;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class SelectPictureDialog$$ViewBinder<T extends com.pelmerex.duozimi.module.dynamic.SelectPictureDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.lv_personal_lsit, "field 'lvPersonalLsit'");
    target.lvPersonalLsit = finder.castView(view, R.id.lv_personal_lsit, "field 'lvPersonalLsit'");
    view = finder.findRequiredView(source, R.id.rl_window_cancel, "field 'rlWindowCancel' and method 'onViewClicked'");
    target.rlWindowCancel = finder.castView(view, R.id.rl_window_cancel, "field 'rlWindowCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvPersonalLsit = null;
    target.rlWindowCancel = null;
  }
}
