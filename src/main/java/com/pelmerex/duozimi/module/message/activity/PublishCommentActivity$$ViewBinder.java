/*
 * Binds the views of the publish-comment layout to the activity's fields by id and sends clicks on
 * four of them to the activity's single onViewClicked handler. The generated code must match the
 * layout: each id is required, and each found view is cast to the type of its field. unbind later
 * sets all ten fields back to null so the activity no longer holds its views.
 */
package com.pelmerex.duozimi.module.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class PublishCommentActivity$$ViewBinder<T extends com.pelmerex.duozimi.module.message.activity.PublishCommentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each view in source through finder. A missing id or a wrong view type fails with
     * the quoted field description, so changing the layout or a field type must keep the two in
     * step.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click listener, which is why its description
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach
        // onViewClicked, so one tap cannot publish twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one expression.
        target.tvTitleCenter = finder.castView(finder.findRequiredView(source, R.id.tv_title_center, "field 'tvTitleCenter'"), R.id.tv_title_center, "field 'tvTitleCenter'");
        view = finder.findRequiredView(source, R.id.publish_tv, "field 'publishTv' and method 'onViewClicked'");
        target.publishTv = finder.castView(view, R.id.publish_tv, "field 'publishTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.re11 = finder.castView(finder.findRequiredView(source, R.id.re1_1, "field 're11'"), R.id.re1_1, "field 're11'");
        target.toIconIv = finder.castView(finder.findRequiredView(source, R.id.to_icon_iv, "field 'toIconIv'"), R.id.to_icon_iv, "field 'toIconIv'");
        target.chooseType = finder.castView(finder.findRequiredView(source, R.id.choose_type, "field 'chooseType'"), R.id.choose_type, "field 'chooseType'");
        view = finder.findRequiredView(source, R.id.rel_1, "field 'rel1' and method 'onViewClicked'");
        target.rel1 = finder.castView(view, R.id.rel_1, "field 'rel1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.contentEdit = finder.castView(finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'"), R.id.content_edit, "field 'contentEdit'");
        view = finder.findRequiredView(source, R.id.choose_comment_type_rel, "field 'chooseCommentTypeRel' and method 'onViewClicked'");
        target.chooseCommentTypeRel = finder.castView(view, R.id.choose_comment_type_rel, "field 'chooseCommentTypeRel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reportRecyclerView = finder.castView(finder.findRequiredView(source, R.id.dynamic_report_recyclerView, "field 'reportRecyclerView'"), R.id.dynamic_report_recyclerView, "field 'reportRecyclerView'");
    }

    /**
     * Clears every field bound in bind, in the same order, so stale views are not kept after the
     * activity is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.ivTitleLeft = null;
        target.tvTitleCenter = null;
        target.publishTv = null;
        target.re11 = null;
        target.toIconIv = null;
        target.chooseType = null;
        target.rel1 = null;
        target.contentEdit = null;
        target.chooseCommentTypeRel = null;
        target.reportRecyclerView = null;
    }
}
