/*
 * Attaches the back icon, coupon count text and coupon RecyclerView of a CouponListActivity layout
 * to its fields. Back clicks go through a debouncing listener to onViewClicked, and unbind nulls
 * all three fields so the activity no longer refers to the views.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup fails with the quoted field name if the layout has no view with that id.
    target.tvCouponNumber = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_number, "field 'tvCouponNumber'"), R.id.tv_coupon_number, "field 'tvCouponNumber'");
    target.rvCoupon = finder.castView(finder.findRequiredView(source, R.id.rv_coupon, "field 'rvCoupon'"), R.id.rv_coupon, "field 'rvCoupon'");
  }

  @Override
  public void unbind(T target) {
    target.mineIvBack = null;
    target.tvCouponNumber = null;
    target.rvCoupon = null;
  }
}
