/*
 * Copies three views from an inflated comment row into a CommentHolder's fields by resource id,
 * and clears those same fields on unbind. ButterKnife.bind in the CommentHolder constructor runs
 * this binder, so the fields are set before the adapter reads them.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class DynamicCommentAdapter$CommentHolder$$ViewBinder<T extends DynamicCommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: findRequiredView fails with an error naming the field if the row
    // has no such id, and castView turns the View into the field's declared type.
    target.dynamicItemComment = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_item_comment, "field 'dynamicItemComment'"), R.id.dynamic_item_comment, "field 'dynamicItemComment'");
    target.dynamicItemCommentName = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_item_comment_name, "field 'dynamicItemCommentName'"), R.id.dynamic_item_comment_name, "field 'dynamicItemCommentName'");
    target.dynamicItemCommentMessage = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_item_comment_message, "field 'dynamicItemCommentMessage'"), R.id.dynamic_item_comment_message, "field 'dynamicItemCommentMessage'");
  }

  /**
   * Unbind nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.dynamicItemComment = null;
    target.dynamicItemCommentName = null;
    target.dynamicItemCommentMessage = null;
  }
}
