/*
 * Binds PayoutFragment's bill list and its refresh container by id in bind, and nulls both fields
 * in unbind. If either id is missing from the layout, bind throws, and neither view gets a
 * listener here.
 */
package com.pelmerex.duozimi.module.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class PayoutFragment$$ViewBinder<T extends PayoutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mine_rv_bill, "field 'mineRvBill'");
        target.mineRvBill = finder.castView(view, R.id.mine_rv_bill, "field 'mineRvBill'");
        view = finder.findRequiredView(source, R.id.sv_consume_detail, "field 'svConsumeDetail'");
        target.svConsumeDetail = finder.castView(view, R.id.sv_consume_detail, "field 'svConsumeDetail'");
    }

    @Override
    public void unbind(T target) {
        target.mineRvBill = null;
        target.svConsumeDetail = null;
    }
}
