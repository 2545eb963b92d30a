/*
 * Binds the tab layout, view pager and back image of BillDetailActivity into the target's fields
 * and sends debounced back-image clicks to the target's no-argument onViewClicked. unbind nulls
 * the three fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class BillDetailActivity$$ViewBinder<T extends BillDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views with no click handler are found and cast in one expression.
    target.commonTabBillDetail = finder.castView(finder.findRequiredView(source, R.id.common_tab_bill_detail, "field 'commonTabBillDetail'"), R.id.common_tab_bill_detail, "field 'commonTabBillDetail'");
    target.vpBillDetail = finder.castView(finder.findRequiredView(source, R.id.vp_bill_detail, "field 'vpBillDetail'"), R.id.vp_bill_detail, "field 'vpBillDetail'");
    // The description names both the field and the handler, so a missing id reports what needed
    // the view.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's handler takes no argument, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each field set in bind.
    target.commonTabBillDetail = null;
    target.vpBillDetail = null;
    target.mineIvBack = null;
  }
}
