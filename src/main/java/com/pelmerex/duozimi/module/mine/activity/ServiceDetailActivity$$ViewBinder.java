/*
 * Binds ServiceDetailActivity's eleven annotated view fields to views found in a source by id.
 * Clicks on the back image and on the chat and order buttons go to the activity's onViewClicked.
 * bind needs a layout that holds every id, and unbind clears the same eleven fields afterwards.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class ServiceDetailActivity$$ViewBinder<T extends com.pelmerex.duozimi.module.mine.activity.ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
        target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
        // The debouncing listener drops a second tap that comes before the first has been
        // re-enabled on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mineIvShareService = finder.castView(finder.findRequiredView(source, R.id.mine_iv_share_service, "field 'mineIvShareService'"), R.id.mine_iv_share_service, "field 'mineIvShareService'");
        target.mineRl = finder.castView(finder.findRequiredView(source, R.id.mine_rl_, "field 'mineRl'"), R.id.mine_rl_, "field 'mineRl'");
        target.mineIvServiceDetail = finder.castView(finder.findRequiredView(source, R.id.mine_iv_service_detail, "field 'mineIvServiceDetail'"), R.id.mine_iv_service_detail, "field 'mineIvServiceDetail'");
        target.mineTvDetailTitle = finder.castView(finder.findRequiredView(source, R.id.mine_tv_detail_title, "field 'mineTvDetailTitle'"), R.id.mine_tv_detail_title, "field 'mineTvDetailTitle'");
        target.mineTvDetailExplain = finder.castView(finder.findRequiredView(source, R.id.mine_tv_detail_explain, "field 'mineTvDetailExplain'"), R.id.mine_tv_detail_explain, "field 'mineTvDetailExplain'");
        target.mineTvHistoryRecord = finder.castView(finder.findRequiredView(source, R.id.mine_tv_history_record, "field 'mineTvHistoryRecord'"), R.id.mine_tv_history_record, "field 'mineTvHistoryRecord'");
        target.mineTvServicePrice = finder.castView(finder.findRequiredView(source, R.id.mine_tv_service_price, "field 'mineTvServicePrice'"), R.id.mine_tv_service_price, "field 'mineTvServicePrice'");
        view = finder.findRequiredView(source, R.id.mine_btn_detail_chat, "field 'mineBtnDetailChat' and method 'onViewClicked'");
        target.mineBtnDetailChat = finder.castView(view, R.id.mine_btn_detail_chat, "field 'mineBtnDetailChat'");
        // The chat and order buttons go into the same onViewClicked as the back image, which tells
        // them apart only by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_btn_detail_order, "field 'mineBtnDetailOrder' and method 'onViewClicked'");
        target.mineBtnDetailOrder = finder.castView(view, R.id.mine_btn_detail_order, "field 'mineBtnDetailOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mineLlDetailEvaluate = finder.castView(finder.findRequiredView(source, R.id.mine_ll_detail_evaluate, "field 'mineLlDetailEvaluate'"), R.id.mine_ll_detail_evaluate, "field 'mineLlDetailEvaluate'");
    }

    @Override
    public void unbind(T target) {
        target.mineIvBack = null;
        target.mineIvShareService = null;
        target.mineRl = null;
        target.mineIvServiceDetail = null;
        target.mineTvDetailTitle = null;
        target.mineTvDetailExplain = null;
        target.mineTvHistoryRecord = null;
        target.mineTvServicePrice = null;
        target.mineBtnDetailChat = null;
        target.mineBtnDetailOrder = null;
        target.mineLlDetailEvaluate = null;
    }
}
