/*
 * Connects RechargeActivity's view fields to the views in its layout and sends their clicks to one
 * handler. bind looks up each view by resource id in source, casts it to the field's widget type
 * and stores it on target. For the back arrow, the six amount presets, the amount input, the
 * recharge button and the two payment rows, it also installs a click listener that forwards to
 * target.onViewClicked. unbind then clears every field bind set, so the activity no longer refers
 * to the view tree.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

/**
 * The type bound T extends RechargeActivity, so the binder can write the activity's
 * package-private fields directly, including on a subclass.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup-and-cast pair below overwrites it
        // before that same view gets its click listener, if it has one.
        View view;
        // findRequiredView fails with an error instead of returning null when the id is absent
        // from source, and the quoted description only names the field and method in that error.
        // castView checks the widget type the same way.
        view = (View) finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
        target.mineIvBack = (android.widget.ImageView) finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click on any
        // debounced view is still waiting to be handled on the main thread, so a fast double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                // Every listener calls the same method. onViewClicked tells the views apart by
                // clicked.getId(), so a new clickable view needs its own case there.
                target.onViewClicked(clicked);
            }
        });
        // The balance label gets a field but no listener; the activity only writes its text.
        view = (View) finder.findRequiredView(source, R.id.mine_wallet_remain_money, "field 'mineWalletRemainMoney'");
        target.mineWalletRemainMoney = (android.widget.TextView) finder.castView(view, R.id.mine_wallet_remain_money, "field 'mineWalletRemainMoney'");
        view = (View) finder.findRequiredView(source, R.id.mine_rb_30, "field 'mineRb30' and method 'onViewClicked'");
        target.mineRb30 = (android.widget.RadioButton) finder.castView(view, R.id.mine_rb_30, "field 'mineRb30'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mine_rb_50, "field 'mineRb50' and method 'onViewClicked'");
        target.mineRb50 = (android.widget.RadioButton) finder.castView(view, R.id.mine_rb_50, "field 'mineRb50'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mine_rb_100, "field 'mineRb100' and method 'onViewClicked'");
        target.mineRb100 = (android.widget.RadioButton) finder.castView(view, R.id.mine_rb_100, "field 'mineRb100'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // The two radio groups get no click listener here. The activity attaches its own
        // OnCheckedChangeListener to them in initViews so that only one preset is checked across
        // both rows.
        view = (View) finder.findRequiredView(source, R.id.mine_rg_line1, "field 'mineRgLine1'");
        target.mineRgLine1 = (android.widget.RadioGroup) finder.castView(view, R.id.mine_rg_line1, "field 'mineRgLine1'");
        view = (View) finder.findRequiredView(source, R.id.mine_rb_200, "field 'mineRb200' and method 'onViewClicked'");
        target.mineRb200 = (android.widget.RadioButton) finder.castView(view, R.id.mine_rb_200, "field 'mineRb200'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mine_rb_500, "field 'mineRb500' and method 'onViewClicked'");
        target.mineRb500 = (android.widget.RadioButton) finder.castView(view, R.id.mine_rb_500, "field 'mineRb500'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mine_rb_1000, "field 'mineRb1000' and method 'onViewClicked'");
        target.mineRb1000 = (android.widget.RadioButton) finder.castView(view, R.id.mine_rb_1000, "field 'mineRb1000'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mine_rg_line2, "field 'mineRgLine2'");
        target.mineRgLine2 = (android.widget.RadioGroup) finder.castView(view, R.id.mine_rg_line2, "field 'mineRgLine2'");
        // The amount input is bound for clicks here, but typing in it is handled by the activity's
        // TextWatcher.
        view = (View) finder.findRequiredView(source, R.id.mine_et_recharge_money, "field 'mineEtRechargeMoney' and method 'onViewClicked'");
        target.mineEtRechargeMoney = (android.widget.EditText) finder.castView(view, R.id.mine_et_recharge_money, "field 'mineEtRechargeMoney'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // The Alipay and WeChat choice buttons are bound without click listeners. Taps on their
        // rows, rl_alipay and rl_wx_pay, are what reach onViewClicked, and the activity's own
        // checked-change listeners keep the two buttons exclusive.
        view = (View) finder.findRequiredView(source, R.id.mine_cb_recharge_ali, "field 'mineCbRechargeAli'");
        target.mineCbRechargeAli = (android.widget.RadioButton) finder.castView(view, R.id.mine_cb_recharge_ali, "field 'mineCbRechargeAli'");
        view = (View) finder.findRequiredView(source, R.id.mine_cb_recharge_wx, "field 'mineCbRechargeWx'");
        target.mineCbRechargeWx = (android.widget.RadioButton) finder.castView(view, R.id.mine_cb_recharge_wx, "field 'mineCbRechargeWx'");
        view = (View) finder.findRequiredView(source, R.id.mine_btn_recharge, "field 'mineBtnRecharge' and method 'onViewClicked'");
        target.mineBtnRecharge = (android.widget.Button) finder.castView(view, R.id.mine_btn_recharge, "field 'mineBtnRecharge'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // These labels and the icon are only stored on the activity; no listener is attached to
        // them.
        view = (View) finder.findRequiredView(source, R.id.mine_tv_ali, "field 'mineTvAli'");
        target.mineTvAli = (android.widget.TextView) finder.castView(view, R.id.mine_tv_ali, "field 'mineTvAli'");
        view = (View) finder.findRequiredView(source, R.id.iv_mine_, "field 'ivMine'");
        target.ivMine = (android.widget.ImageView) finder.castView(view, R.id.iv_mine_, "field 'ivMine'");
        view = (View) finder.findRequiredView(source, R.id.mine_tv_wx, "field 'mineTvWx'");
        target.mineTvWx = (android.widget.TextView) finder.castView(view, R.id.mine_tv_wx, "field 'mineTvWx'");
        // Clicking a whole payment row goes to onViewClicked, which checks that row's radio button
        // and unchecks the other one.
        view = (View) finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
        target.rlWxPay = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned, so once this has run, any of those fields read
     * on the activity is null.
     */
    @Override
    public void unbind(T target) {
        target.mineIvBack = null;
        target.mineWalletRemainMoney = null;
        target.mineRb30 = null;
        target.mineRb50 = null;
        target.mineRb100 = null;
        target.mineRgLine1 = null;
        target.mineRb200 = null;
        target.mineRb500 = null;
        target.mineRb1000 = null;
        target.mineRgLine2 = null;
        target.mineEtRechargeMoney = null;
        target.mineCbRechargeAli = null;
        target.mineCbRechargeWx = null;
        target.mineBtnRecharge = null;
        target.mineTvAli = null;
        target.ivMine = null;
        target.mineTvWx = null;
        target.rlAlipay = null;
        target.rlWxPay = null;
    }
}
