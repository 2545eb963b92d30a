/*
 * Wires the views of a BlackActivity layout to its fields and its back-button click, then releases
 * them. bind looks up each id in source, casts the view to the field's type and stores it on the
 * target. unbind sets the same five fields back to null, so the activity stops holding the views.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class BlackActivity$$ViewBinder<T extends BlackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, so a failed lookup reports which
    // binding had no view.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mineTvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_tv_follow, "field 'mineTvFollow'"), R.id.mine_tv_follow, "field 'mineTvFollow'");
    target.mineTvBlack = finder.castView(finder.findRequiredView(source, R.id.mine_tv_black, "field 'mineTvBlack'"), R.id.mine_tv_black, "field 'mineTvBlack'");
    target.mineRvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_rv_follow, "field 'mineRvFollow'"), R.id.mine_rv_follow, "field 'mineRvFollow'");
    target.mineSvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_sv_follow, "field 'mineSvFollow'"), R.id.mine_sv_follow, "field 'mineSvFollow'");
  }

  @Override
  public void unbind(T target) {
    target.mineIvBack = null;
    target.mineTvFollow = null;
    target.mineTvBlack = null;
    target.mineRvFollow = null;
    target.mineSvFollow = null;
  }
}
