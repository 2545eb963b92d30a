/*
 * Connects each view of the withdrawal screen to its WithdrawalActivity field by resource id, and
 * later releases them. bind looks up seven required views in order and casts each to its field's
 * type. It routes clicks on both the back icon and the withdraw button to the single onViewClicked
 * method, which tells them apart by view id. unbind clears the same seven fields, so the fields
 * are usable only between bind and unbind.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import com.pelmerex.duozimi.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method so that the failure points at what was being bound.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_wallet_remain_money, "field 'mineWalletRemainMoney'");
    target.mineWalletRemainMoney = finder.castView(view, R.id.mine_wallet_remain_money, "field 'mineWalletRemainMoney'");
    view = finder.findRequiredView(source, R.id.mine_et_withdrawal_money, "field 'mineEtWithdrawalMoney'");
    target.mineEtWithdrawalMoney = finder.castView(view, R.id.mine_et_withdrawal_money, "field 'mineEtWithdrawalMoney'");
    view = finder.findRequiredView(source, R.id.mine_cb_withdrawal_ali, "field 'mineCbWithdrawalAli'");
    target.mineCbWithdrawalAli = finder.castView(view, R.id.mine_cb_withdrawal_ali, "field 'mineCbWithdrawalAli'");
    view = finder.findRequiredView(source, R.id.mine_btn_withdrawal, "field 'mineBtnWithdrawal' and method 'onViewClicked'");
    target.mineBtnWithdrawal = finder.castView(view, R.id.mine_btn_withdrawal, "field 'mineBtnWithdrawal'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw_date, "field 'tvWithdrawDate'");
    target.tvWithdrawDate = finder.castView(view, R.id.tv_withdraw_date, "field 'tvWithdrawDate'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'");
    target.tvWithdrawMoney = finder.castView(view, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'");
  }

  @Override public void unbind(T target) {
    target.mineIvBack = null;
    target.mineWalletRemainMoney = null;
    target.mineEtWithdrawalMoney = null;
    target.mineCbWithdrawalAli = null;
    target.mineBtnWithdrawal = null;
    target.tvWithdrawDate = null;
    target.tvWithdrawMoney = null;
  }
}
