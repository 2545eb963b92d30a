/*
 * Connects the result screen's three views to its fields: the back icon, the results list and the
 * time text. The back icon also gets a debouncing listener that forwards clicks to onViewClicked,
 * and unbind sets the fields back to null. Every lookup is required, so a layout without one of
 * these ids fails during bind.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class MatchingResultActivity$$ViewBinder<T extends MatchingResultActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
        target.titleBackIv = ((ImageView) finder.castView(view, R.id.title_back_iv, "field 'titleBackIv'"));
        // Clicks go through the debouncing listener, which drops rapid repeat taps before it calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyMessageResult = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_message_result, "field 'recyMessageResult'"), R.id.recy_message_result, "field 'recyMessageResult'"));
        target.timeIconTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_icon_tv, "field 'timeIconTv'"), R.id.time_icon_tv, "field 'timeIconTv'"));
    }

    @Override
    public void unbind(T activity) {
        activity.titleBackIv = null;
        activity.recyMessageResult = null;
        activity.timeIconTv = null;
    }
}
