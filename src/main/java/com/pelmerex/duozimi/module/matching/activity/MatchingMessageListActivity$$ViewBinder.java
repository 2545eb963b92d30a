/*
 * Connects the message list screen's views to its fields and sends their clicks to its click
 * handler. bind finds each view by id in the source, casts it to the field's type and stores it on
 * the target. The back icon and the older-messages text also get a debouncing listener that
 * forwards to onViewClicked. unbind sets the same five fields back to null, so the target keeps no
 * view references afterwards.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class MatchingMessageListActivity$$ViewBinder<T extends MatchingMessageListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with this description string if the id is not in the layout, so
        // every id looked up here must exist in the inflated layout.
        View view = (View) finder.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
        target.titleBackIv = ((ImageView) finder.castView(view, R.id.title_back_iv, "field 'titleBackIv'"));
        // Both clickable views share one handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleDescribeRel = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_describe_rel, "field 'titleDescribeRel'"), R.id.title_describe_rel, "field 'titleDescribeRel'"));
        target.recyMessage = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_message, "field 'recyMessage'"), R.id.recy_message, "field 'recyMessage'"));
        target.resultTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'"), R.id.result_tv, "field 'resultTv'"));
        View oldMessageView = (View) finder.findRequiredView(source, R.id.old_message_tv, "field 'oldMessageTv' and method 'onViewClicked'");
        target.oldMessageTv = ((TextView) finder.castView(oldMessageView, R.id.old_message_tv, "field 'oldMessageTv'"));
        oldMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T activity) {
        activity.titleBackIv = null;
        activity.titleDescribeRel = null;
        activity.recyMessage = null;
        activity.resultTv = null;
        activity.oldMessageTv = null;
    }
}
