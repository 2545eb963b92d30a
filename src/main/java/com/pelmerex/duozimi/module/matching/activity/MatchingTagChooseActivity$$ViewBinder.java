/*
 * Connects the tag-choosing screen's views to its fields: the back icon, the hint text, the
 * Expandable list and the confirm text. The back icon and the confirm text get debouncing
 * listeners that both call onViewClicked, which switches on the view id. unbind sets all four
 * fields back to null.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.widgets.Expandable;

public class MatchingTagChooseActivity$$ViewBinder<T extends MatchingTagChooseActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: a missing id makes bind fail with this description naming the
        // field and the method.
        View view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = ((ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tagHintTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag_hint_tv, "field 'tagHintTv'"), R.id.tag_hint_tv, "field 'tagHintTv'"));
        // The view is cast directly, so the view with this id must be an Expandable in the layout.
        target.expandableList = ((Expandable) finder.castView((View) finder.findRequiredView(source, R.id.expandableList, "field 'expandableList'"), R.id.expandableList, "field 'expandableList'"));
        View confirmView = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = ((TextView) finder.castView(confirmView, R.id.confirm_btn, "field 'confirmBtn'"));
        // Clicks on the confirm text reach the same handler as clicks on the back icon.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T activity) {
        activity.backIv = null;
        activity.tagHintTv = null;
        activity.expandableList = null;
        activity.confirmBtn = null;
    }
}
