/*
 * Attaches the bill RecyclerView and the SpringView to IncomeFragment's fields by resource id,
 * failing if either is missing from the layout; unbind clears both, and IncomeFragment calls
 * ButterKnife.unbind when its view is destroyed.
 */
package com.pelmerex.duozimi.module.mine.fragment;

import android.view.View;

import com.pelmerex.duozimi.R;

public class IncomeFragment$$ViewBinder<T extends IncomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_rv_bill, "field 'mineRvBill'");
    target.mineRvBill = finder.castView(view, R.id.mine_rv_bill, "field 'mineRvBill'");
    view = finder.findRequiredView(source, R.id.sv_consume_detail, "field 'svConsumeDetail'");
    target.svConsumeDetail = finder.castView(view, R.id.sv_consume_detail, "field 'svConsumeDetail'");
  }

  @Override public void unbind(T target) {
    target.mineRvBill = null;
    target.svConsumeDetail = null;
  }
}
