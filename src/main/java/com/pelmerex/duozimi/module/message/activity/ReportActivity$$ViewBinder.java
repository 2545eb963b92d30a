/*
 * Connects ReportActivity's layout to its view fields and click handling. bind looks up each
 * required view in the source by resource id and casts it into the matching field on the target.
 * For the back icon, the blacklist toggle and the submit button, it also attaches a click listener
 * that forwards the tapped view to the target's onViewClicked. unbind clears the same fields, so
 * it belongs after bind on the same target.
 */
package com.pelmerex.duozimi.module.message.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes this description when the id is absent,
        // so a layout lacking any of these views stops binding at that point.
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        // The debouncing listener ignores a tap that lands before the previous one has been
        // handled, which damps double taps on these buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one expression, with the same id and
        // description passed to both calls.
        target.tvTitleCenter = finder.castView(finder.findRequiredView(source, R.id.tv_title_center, "field 'tvTitleCenter'"), R.id.tv_title_center, "field 'tvTitleCenter'");
        target.re11 = finder.castView(finder.findRequiredView(source, R.id.re1_1, "field 're11'"), R.id.re1_1, "field 're11'");
        target.reportCause = finder.castView(finder.findRequiredView(source, R.id.report_cause, "field 'reportCause'"), R.id.report_cause, "field 'reportCause'");
        target.reportTextRemind = finder.castView(finder.findRequiredView(source, R.id.report_text_remind, "field 'reportTextRemind'"), R.id.report_text_remind, "field 'reportTextRemind'");
        target.dynamicReportPic = finder.castView(finder.findRequiredView(source, R.id.dynamic_report_pic, "field 'dynamicReportPic'"), R.id.dynamic_report_pic, "field 'dynamicReportPic'");
        view = finder.findRequiredView(source, R.id.add_black, "field 'addBlack' and method 'onViewClicked'");
        target.addBlack = finder.castView(view, R.id.add_black, "field 'addBlack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.report_commit, "field 'reportCommit' and method 'onViewClicked'");
        target.reportCommit = finder.castView(view, R.id.report_commit, "field 'reportCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.otherCause = finder.castView(finder.findRequiredView(source, R.id.other_cause, "field 'otherCause'"), R.id.other_cause, "field 'otherCause'");
    }

    /**
     * Clearing every bound field drops the activity's references to its views, so any code that
     * touches them after unbind meets null.
     */
    @Override
    public void unbind(T target) {
        target.ivTitleLeft = null;
        target.tvTitleCenter = null;
        target.re11 = null;
        target.reportCause = null;
        target.reportTextRemind = null;
        target.dynamicReportPic = null;
        target.addBlack = null;
        target.reportCommit = null;
        target.otherCause = null;
    }
}
