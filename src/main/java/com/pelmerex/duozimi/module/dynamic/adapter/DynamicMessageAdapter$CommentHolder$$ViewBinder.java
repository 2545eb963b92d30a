/*
 * Binds the eight views of a message row, which are avatar, vip badge, nickname, comment text,
 * like icon, time, picture and text preview, into a DynamicMessageAdapter.CommentHolder by
 * resource id, and nulls them again on unbind. ButterKnife.bind in the holder's constructor runs
 * this binder, so the adapter's bindItem can rely on every field being set once the holder exists.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class DynamicMessageAdapter$CommentHolder$$ViewBinder<T extends DynamicMessageAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: findRequiredView fails with an error naming the field when the id
    // is absent from the inflated layout, and castView converts the found View to the field's
    // declared type.
    target.dynamicMessageItemOneHead = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_message_item_one_head, "field 'dynamicMessageItemOneHead'"), R.id.dynamic_message_item_one_head, "field 'dynamicMessageItemOneHead'");
    target.dynamicMessageItemOneVip = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_message_item_one_vip, "field 'dynamicMessageItemOneVip'"), R.id.dynamic_message_item_one_vip, "field 'dynamicMessageItemOneVip'");
    target.dynamicMessageItemOneNickname = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_message_item_one_nickname, "field 'dynamicMessageItemOneNickname'"), R.id.dynamic_message_item_one_nickname, "field 'dynamicMessageItemOneNickname'");
    target.dynamicMessageItemOneComment = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_message_item_one_comment, "field 'dynamicMessageItemOneComment'"), R.id.dynamic_message_item_one_comment, "field 'dynamicMessageItemOneComment'");
    // The field dynamicMessageItemLike maps to id dynamic_message_item_one_like; the two names
    // differ, so a rename on either side has to be matched here.
    target.dynamicMessageItemLike = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_message_item_one_like, "field 'dynamicMessageItemLike'"), R.id.dynamic_message_item_one_like, "field 'dynamicMessageItemLike'");
    target.dynamicMessageItemOneTime = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_message_item_one_time, "field 'dynamicMessageItemOneTime'"), R.id.dynamic_message_item_one_time, "field 'dynamicMessageItemOneTime'");
    target.dynamicMessageItemOnePic = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_message_item_one_pic, "field 'dynamicMessageItemOnePic'"), R.id.dynamic_message_item_one_pic, "field 'dynamicMessageItemOnePic'");
    target.dynamicMessageItemOneIssue = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_message_item_one_issue, "field 'dynamicMessageItemOneIssue'"), R.id.dynamic_message_item_one_issue, "field 'dynamicMessageItemOneIssue'");
  }

  /**
   * Clears all eight fields set in bind, so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.dynamicMessageItemOneHead = null;
    target.dynamicMessageItemOneVip = null;
    target.dynamicMessageItemOneNickname = null;
    target.dynamicMessageItemOneComment = null;
    target.dynamicMessageItemLike = null;
    target.dynamicMessageItemOneTime = null;
    target.dynamicMessageItemOnePic = null;
    target.dynamicMessageItemOneIssue = null;
  }
}
