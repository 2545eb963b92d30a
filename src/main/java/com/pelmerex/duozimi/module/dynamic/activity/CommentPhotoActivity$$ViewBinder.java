/*
 * Wires the photo-picking activity's views into its fields by id and sends taps on four of them
 * (cancel, preview, finish, no-other) to its onViewClicked. bind must run after the layout is set,
 * and unbind later clears those fields again.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class CommentPhotoActivity$$ViewBinder<T extends CommentPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method, so that name appears
        // in the error raised when the layout lacks this id.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // DebouncingOnClickListener ignores a tap that arrives before the previous debounced tap
        // has finished, so rapid double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are looked up and cast in a single expression, and the
        // shared view variable is left alone.
        target.gridview = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
        target.recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.preview_tv, "field 'previewTv' and method 'onViewClicked'");
        target.previewTv = (TextView) finder.castView(view, R.id.preview_tv, "field 'previewTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.finish_choose_tv, "field 'finishChooseTv' and method 'onViewClicked'");
        target.finishChooseTv = (TextView) finder.castView(view, R.id.finish_choose_tv, "field 'finishChooseTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // footerBar is only stored, and no listener is attached to it.
        target.footerBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.footer_bar, "field 'footerBar'"), R.id.footer_bar, "field 'footerBar'");
        view = (View) finder.findRequiredView(source, R.id.no_other_tv, "field 'noOtherTv' and method 'onViewClicked'");
        target.noOtherTv = (TextView) finder.castView(view, R.id.no_other_tv, "field 'noOtherTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to their
        // views.
        target.tvCancel = null;
        target.gridview = null;
        target.recycler = null;
        target.previewTv = null;
        target.finishChooseTv = null;
        target.footerBar = null;
        target.noOtherTv = null;
    }
}
