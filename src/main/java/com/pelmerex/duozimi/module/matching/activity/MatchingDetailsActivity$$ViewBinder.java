/*
 * Connects MatchingDetailsActivity's fields and click handling to its layout for ButterKnife. bind
 * looks up each view by resource id in source, casts it to the type of the matching field on
 * target and stores it there. Four views also get a click listener that forwards to
 * target.onViewClicked. unbind clears the same eighteen fields so the activity drops its view
 * references. Any listed id missing from the layout makes bind fail at that view, so the layout
 * must contain every id used here.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class MatchingDetailsActivity$$ViewBinder<T extends MatchingDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are bound one at a time in this order, so a missing id stops binding there and leaves
     * the later fields unset. target is final so the anonymous listeners below can capture it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each block overwrites it before the next field or
        // listener reads it.
        View view;
        // The quoted text is only the description that findRequiredView and castView put into
        // their error when the id is absent or the view does not match the field's type.
        view = finder.findRequiredView(source, R.id.image_inform_hread, "field 'imageInformHread'");
        target.imageInformHread = finder.castView(view, R.id.image_inform_hread, "field 'imageInformHread'");
        view = finder.findRequiredView(source, R.id.image_sex, "field 'imageSex'");
        target.imageSex = finder.castView(view, R.id.image_sex, "field 'imageSex'");
        view = finder.findRequiredView(source, R.id.age_and_distance_tv, "field 'ageAndDistanceTv'");
        target.ageAndDistanceTv = finder.castView(view, R.id.age_and_distance_tv, "field 'ageAndDistanceTv'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
        view = finder.findRequiredView(source, R.id.tv_addition, "field 'tvAddition'");
        target.tvAddition = finder.castView(view, R.id.tv_addition, "field 'tvAddition'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.leave_content, "field 'leaveContent'");
        target.leaveContent = finder.castView(view, R.id.leave_content, "field 'leaveContent'");
        view = finder.findRequiredView(source, R.id.leave_list_recy, "field 'leaveListRecy'");
        target.leaveListRecy = finder.castView(view, R.id.leave_list_recy, "field 'leaveListRecy'");
        // This id fills a field and also receives a click listener, which is why its description
        // names both the field and onViewClicked.
        view = finder.findRequiredView(source, R.id.cancel_order_tv, "field 'cancelOrderTv' and method 'onViewClicked'");
        target.cancelOrderTv = finder.castView(view, R.id.cancel_order_tv, "field 'cancelOrderTv'");
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // delivered, so a quick double tap on cancel reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        // Confirm calls the same method as cancel, and onViewClicked tells them apart by the
        // clicked view's id, which is why each listener passes clickedView through.
        view = finder.findRequiredView(source, R.id.confirm_order_tv, "field 'confirmOrderTv' and method 'onViewClicked'");
        target.confirmOrderTv = finder.castView(view, R.id.confirm_order_tv, "field 'confirmOrderTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.leave_content_rel, "field 'leaveContentRel'");
        target.leaveContentRel = finder.castView(view, R.id.leave_content_rel, "field 'leaveContentRel'");
        view = finder.findRequiredView(source, R.id.bottom_btn_rel, "field 'bottomBtnRel'");
        target.bottomBtnRel = finder.castView(view, R.id.bottom_btn_rel, "field 'bottomBtnRel'");
        view = finder.findRequiredView(source, R.id.leave_message_rel, "field 'leaveMessageRel'");
        target.leaveMessageRel = finder.castView(view, R.id.leave_message_rel, "field 'leaveMessageRel'");
        // The chat icon is both stored and made clickable, like the cancel and confirm views.
        view = finder.findRequiredView(source, R.id.chat_title_icon_rel, "field 'chatTitleIconRel' and method 'onViewClicked'");
        target.chatTitleIconRel = finder.castView(view, R.id.chat_title_icon_rel, "field 'chatTitleIconRel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.xin_yong_number_tv, "field 'xinYongNumberTv'");
        target.xinYongNumberTv = finder.castView(view, R.id.xin_yong_number_tv, "field 'xinYongNumberTv'");
        view = finder.findRequiredView(source, R.id.xin_yong_level_iv, "field 'xinYongLevelIv'");
        target.xinYongLevelIv = finder.castView(view, R.id.xin_yong_level_iv, "field 'xinYongLevelIv'");
        // The back arrow has no field, only a click listener, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the fields are nulled. The listeners set in bind stay on the views, and any later read
     * of these fields by the activity sees null.
     */
    @Override public void unbind(T target) {
        target.imageInformHread = null;
        target.imageSex = null;
        target.ageAndDistanceTv = null;
        target.tvName = null;
        target.tvStartTime = null;
        target.tvUnit = null;
        target.tvAddition = null;
        target.tvPrice = null;
        target.leaveContent = null;
        target.leaveListRecy = null;
        target.cancelOrderTv = null;
        target.confirmOrderTv = null;
        target.leaveContentRel = null;
        target.bottomBtnRel = null;
        target.leaveMessageRel = null;
        target.chatTitleIconRel = null;
        target.xinYongNumberTv = null;
        target.xinYongLevelIv = null;
    }
}
