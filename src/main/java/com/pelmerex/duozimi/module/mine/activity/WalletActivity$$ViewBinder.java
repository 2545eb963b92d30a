/*
 * Binds the wallet screen's eight views to WalletActivity fields. Five of them, the back icon, the
 * cash and recharge buttons, the order-detail text and the coupon row, are wired to the single
 * onViewClicked(View). Each listener passes the tapped view, so the activity can dispatch on its
 * id. The balance, coupon-count and title text views are bound without listeners. unbind nulls all
 * eight fields, but leaves the listeners on the views.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for each clickable lookup. Each listener acts on its own v
    // argument and the captured target, not on this variable, so reassigning it later does not
    // redirect earlier listeners.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    // A debouncing listener is used so rapid repeat taps are dropped, for example a double tap on
    // recharge opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are for display only: the wallet title, the balance and the coupon count.
    target.mineTvWallet = finder.castView(finder.findRequiredView(source, R.id.mine_tv_wallet, "field 'mineTvWallet'"), R.id.mine_tv_wallet, "field 'mineTvWallet'");
    target.mineTvAccountMoney = finder.castView(finder.findRequiredView(source, R.id.mine_tv_account_money, "field 'mineTvAccountMoney'"), R.id.mine_tv_account_money, "field 'mineTvAccountMoney'");
    target.mineTvDiscount = finder.castView(finder.findRequiredView(source, R.id.mine_tv_discount, "field 'mineTvDiscount'"), R.id.mine_tv_discount, "field 'mineTvDiscount'");
    // Withdrawal, recharge, order detail and coupon all go to the same handler, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.mine_btn_cash, "field 'mineBtnCash' and method 'onViewClicked'");
    target.mineBtnCash = finder.castView(view, R.id.mine_btn_cash, "field 'mineBtnCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_btn_recharge, "field 'mineBtnRecharge' and method 'onViewClicked'");
    target.mineBtnRecharge = finder.castView(view, R.id.mine_btn_recharge, "field 'mineBtnRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tv_order_detail, "field 'mineTvOrderDetail' and method 'onViewClicked'");
    target.mineTvOrderDetail = finder.castView(view, R.id.mine_tv_order_detail, "field 'mineTvOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, including the display-only ones.
    target.mineIvBack = null;
    target.mineTvWallet = null;
    target.mineTvAccountMoney = null;
    target.mineTvDiscount = null;
    target.mineBtnCash = null;
    target.mineBtnRecharge = null;
    target.mineTvOrderDetail = null;
    target.rlCoupon = null;
  }
}
