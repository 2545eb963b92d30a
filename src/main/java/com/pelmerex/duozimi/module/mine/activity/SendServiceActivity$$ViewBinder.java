/*
 * Binds SendServiceActivity's seven annotated view fields to views found in a source by id. It
 * also sends clicks on three of them to the activity's onViewClicked. bind needs a layout that
 * holds every id, and unbind later clears the same seven fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class SendServiceActivity$$ViewBinder<T extends com.pelmerex.duozimi.module.mine.activity.SendServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
        target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been re-enabled on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mineTvNoService = finder.castView(finder.findRequiredView(source, R.id.mine_tv_no_service, "field 'mineTvNoService'"), R.id.mine_tv_no_service, "field 'mineTvNoService'");
        view = finder.findRequiredView(source, R.id.mine_tv_open_service_or_not, "field 'mineTvOpenServiceOrNot' and method 'onViewClicked'");
        target.mineTvOpenServiceOrNot = finder.castView(view, R.id.mine_tv_open_service_or_not, "field 'mineTvOpenServiceOrNot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mineRvSendService = finder.castView(finder.findRequiredView(source, R.id.mine_rv_send_service, "field 'mineRvSendService'"), R.id.mine_rv_send_service, "field 'mineRvSendService'");
        target.mineRlHaveService = finder.castView(finder.findRequiredView(source, R.id.mine_rl_have_service, "field 'mineRlHaveService'"), R.id.mine_rl_have_service, "field 'mineRlHaveService'");
        view = finder.findRequiredView(source, R.id.mine_btn_add_service, "field 'mineBtnAddService' and method 'onViewClicked'");
        target.mineBtnAddService = finder.castView(view, R.id.mine_btn_add_service, "field 'mineBtnAddService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mineSpringviewSendService = finder.castView(finder.findRequiredView(source, R.id.mine_springview_send_service, "field 'mineSpringviewSendService'"), R.id.mine_springview_send_service, "field 'mineSpringviewSendService'");
    }

    @Override
    public void unbind(T target) {
        target.mineIvBack = null;
        target.mineTvNoService = null;
        target.mineTvOpenServiceOrNot = null;
        target.mineRvSendService = null;
        target.mineRlHaveService = null;
        target.mineBtnAddService = null;
        target.mineSpringviewSendService = null;
    }
}
