/*
 * Connects a SetMoneyActivity to its inflated layout. bind looks up each required view by resource
 * id and casts it into the matching field of the target, and unbind later nulls those same fields.
 * bind also attaches click listeners to the confirm button and the back image, and both forward to
 * the target's single onViewClicked, which tells them apart by view id. bind must run after the
 * layout exists and before any of these fields is used.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class SetMoneyActivity$$ViewBinder<T extends SetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, so every view listed here must exist
   * in the layout; the description string names the field for that failure's message.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_set_money, "field 'tv_set_money'");
    target.tv_set_money = finder.castView(view, R.id.tv_set_money, "field 'tv_set_money'");
    // The same confirm view is both stored in btnConfirm and given a click listener, which is why
    // its description names a field and a method.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // ButterKnife's debouncing listener drops a click that follows too closely on one already
    // handled, so a fast double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.suitlines_line, "field 'suitlinesLine'");
    target.suitlinesLine = finder.castView(view, R.id.suitlines_line, "field 'suitlinesLine'");
    view = finder.findRequiredView(source, R.id.sb_service, "field 'sbService'");
    target.sbService = finder.castView(view, R.id.sb_service, "field 'sbService'");
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tv_min, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.tv_max, "field 'tvMax'");
    target.tvMax = finder.castView(view, R.id.tv_max, "field 'tvMax'");
    view = finder.findRequiredView(source, R.id.et_input_count, "field 'etInputCount'");
    target.etInputCount = finder.castView(view, R.id.et_input_count, "field 'etInputCount'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    target.tvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'tvMoneyUnit'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override 
  public void unbind(T target) {
    target.tv_set_money = null;
    target.btnConfirm = null;
    target.mineIvBack = null;
    target.suitlinesLine = null;
    target.sbService = null;
    target.tvMin = null;
    target.tvMid = null;
    target.tvMax = null;
    target.etInputCount = null;
    target.tvUnit = null;
    target.tvMoneyUnit = null;
  }
}
