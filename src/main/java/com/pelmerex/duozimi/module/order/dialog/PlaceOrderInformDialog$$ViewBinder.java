/*
 * Copies seven views from the PlaceOrderInformDialog layout into that activity's fields through
 * ButterKnife's finder, and clears them again on unbind. Each lookup is required, so a layout
 * without one of these ids fails during bind instead of leaving a field null.
 */
package com.pelmerex.duozimi.module.order.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelmerex.duozimi.R;

public class PlaceOrderInformDialog$$ViewBinder<T extends PlaceOrderInformDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by id and then cast to the field's declared type. The quoted field name
     * appears in the error that is raised when the view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.order_inform, "field 'orderInform'");
        target.orderInform = finder.castView(view, R.id.order_inform, "field 'orderInform'");
        view = finder.findRequiredView(source, R.id.classify_image_tag, "field 'classifyImageTag'");
        target.classifyImageTag = finder.castView(view, R.id.classify_image_tag, "field 'classifyImageTag'");
        view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
        target.llDialog = finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
        view = finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
        target.rl_all = finder.castView(view, R.id.rl_all, "field 'rl_all'");
    }

    /**
     * Drops every view reference so the target stops holding views of a finished layout.
     */
    @Override public void unbind(T target) {
        target.tvTitleName = null;
        target.tvPrice = null;
        target.tvStartTime = null;
        target.orderInform = null;
        target.classifyImageTag = null;
        target.llDialog = null;
        target.rl_all = null;
    }
}
