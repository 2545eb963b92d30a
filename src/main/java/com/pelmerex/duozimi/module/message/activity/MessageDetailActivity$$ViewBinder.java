/*
 * Binds the six annotated view fields of MessageDetailActivity to views found by id in the given
 * source. It sends clicks on the back and delete views to the activity's onViewClicked. bind finds
 * each required view, casts it to the field's type and stores it on the target. unbind sets the
 * same six fields back to null. bind has to run before any of these fields are read.
 */
package com.pelmerex.duozimi.module.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each view that gets both a field and a click listener, because the
        // listener must go on the same view that was stored in the field.
        View view;
        // findRequiredView fails with this description if the layout has no view with the id, so
        // the error names both the field and the method that could not be bound.
        view = finder.findRequiredView(source, R.id.dynamic_issue_back, "field 'dynamicIssueBack' and method 'onViewClicked'");
        target.dynamicIssueBack = finder.castView(view, R.id.dynamic_issue_back, "field 'dynamicIssueBack'");
        // The debouncing listener filters out rapid repeated clicks. Both clickable views forward
        // to the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a field and no click handler are found and cast in a single
        // expression.
        target.messageDetailTitle = finder.castView(finder.findRequiredView(source, R.id.message_detail_title, "field 'messageDetailTitle'"), R.id.message_detail_title, "field 'messageDetailTitle'");
        view = finder.findRequiredView(source, R.id.message_detail_delete, "field 'messageDetailDelete' and method 'onViewClicked'");
        target.messageDetailDelete = finder.castView(view, R.id.message_detail_delete, "field 'messageDetailDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.messageDetailHead = finder.castView(finder.findRequiredView(source, R.id.message_detail_head, "field 'messageDetailHead'"), R.id.message_detail_head, "field 'messageDetailHead'");
        target.messageDetailContent = finder.castView(finder.findRequiredView(source, R.id.message_detail_content, "field 'messageDetailContent'"), R.id.message_detail_content, "field 'messageDetailContent'");
        target.messageDetailData = finder.castView(finder.findRequiredView(source, R.id.message_detail_data, "field 'messageDetailData'"), R.id.message_detail_data, "field 'messageDetailData'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field means the activity no longer holds references to views of a
        // layout that has been torn down.
        target.dynamicIssueBack = null;
        target.messageDetailTitle = null;
        target.messageDetailDelete = null;
        target.messageDetailHead = null;
        target.messageDetailContent = null;
        target.messageDetailData = null;
    }
}
