/*
 * Copies the child views of one feed row into the matching fields of a DynamicItemHolder, and
 * clears them again later. bind looks up each view in the source by its R.id, casts it to the
 * field's type and assigns it, one field at a time. unbind sets the same eighteen fields back to
 * null. The holder's constructor starts bind through ButterKnife.bind(this, view), so the fields
 * are set before onBindViewHolder reads them.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

/**
 * The generic bound lets one binder serve DynamicItemHolder or any subclass, since only the fields
 * declared on DynamicItemHolder are written.
 */
public class DynamicAdapter$DynamicItemHolder$$ViewBinder<T extends DynamicAdapter.DynamicItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when the source has no view with that id.
   * castView throws when the view is not of the field's type. So a layout that drops or retypes
   * one of these ids fails while the row is being created, instead of leaving a null field. A
   * rename has to change the id, the field and the quoted description together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_item_header, "field 'dynamicItemHeader'");
    target.dynamicItemHeader = finder.castView(view, R.id.dynamic_item_header, "field 'dynamicItemHeader'");
    view = finder.findRequiredView(source, R.id.dynamic_item_vip, "field 'dynamicItemVip'");
    target.dynamicItemVip = finder.castView(view, R.id.dynamic_item_vip, "field 'dynamicItemVip'");
    view = finder.findRequiredView(source, R.id.dynamic_item_nickname, "field 'dynamicItemNickname'");
    target.dynamicItemNickname = finder.castView(view, R.id.dynamic_item_nickname, "field 'dynamicItemNickname'");
    view = finder.findRequiredView(source, R.id.dynamic_item_sex, "field 'dynamicItemSex'");
    target.dynamicItemSex = finder.castView(view, R.id.dynamic_item_sex, "field 'dynamicItemSex'");
    view = finder.findRequiredView(source, R.id.dynamic_item_age, "field 'dynamicItemAge'");
    target.dynamicItemAge = finder.castView(view, R.id.dynamic_item_age, "field 'dynamicItemAge'");
    view = finder.findRequiredView(source, R.id.dynamic_item_distance, "field 'dynamicItemDistance'");
    target.dynamicItemDistance = finder.castView(view, R.id.dynamic_item_distance, "field 'dynamicItemDistance'");
    view = finder.findRequiredView(source, R.id.dynamic_item_content, "field 'dynamicItemContent'");
    target.dynamicItemContent = finder.castView(view, R.id.dynamic_item_content, "field 'dynamicItemContent'");
    view = finder.findRequiredView(source, R.id.dynamic_item_pic_recycler, "field 'dynamicItemPicRecycler'");
    target.dynamicItemPicRecycler = finder.castView(view, R.id.dynamic_item_pic_recycler, "field 'dynamicItemPicRecycler'");
    view = finder.findRequiredView(source, R.id.dynamic_item_time, "field 'dynamicItemTime'");
    target.dynamicItemTime = finder.castView(view, R.id.dynamic_item_time, "field 'dynamicItemTime'");
    view = finder.findRequiredView(source, R.id.dynamic_item_address, "field 'dynamicItemAddress'");
    target.dynamicItemAddress = finder.castView(view, R.id.dynamic_item_address, "field 'dynamicItemAddress'");
    view = finder.findRequiredView(source, R.id.dynamic_item_delete, "field 'dynamicItemDelete'");
    target.dynamicItemDelete = finder.castView(view, R.id.dynamic_item_delete, "field 'dynamicItemDelete'");
    // The id is dynamic_item_like but the field is dynamicItemIsLike, so the description string
    // gives the field name and any lookup error points at the field.
    view = finder.findRequiredView(source, R.id.dynamic_item_like, "field 'dynamicItemIsLike'");
    target.dynamicItemIsLike = finder.castView(view, R.id.dynamic_item_like, "field 'dynamicItemIsLike'");
    view = finder.findRequiredView(source, R.id.dynamic_item_like_number, "field 'dynamicItemLikeNumber'");
    target.dynamicItemLikeNumber = finder.castView(view, R.id.dynamic_item_like_number, "field 'dynamicItemLikeNumber'");
    view = finder.findRequiredView(source, R.id.dynamic_item_message, "field 'dynamicItemMessage'");
    target.dynamicItemMessage = finder.castView(view, R.id.dynamic_item_message, "field 'dynamicItemMessage'");
    view = finder.findRequiredView(source, R.id.dynamic_item_message_number, "field 'dynamicItemMessageNumber'");
    target.dynamicItemMessageNumber = finder.castView(view, R.id.dynamic_item_message_number, "field 'dynamicItemMessageNumber'");
    view = finder.findRequiredView(source, R.id.dynamic_item_share, "field 'dynamicItemShare'");
    target.dynamicItemShare = finder.castView(view, R.id.dynamic_item_share, "field 'dynamicItemShare'");
    view = finder.findRequiredView(source, R.id.dynamic_item_comment_recyclerview, "field 'dynamicItemCommentRecycler'");
    target.dynamicItemCommentRecycler = finder.castView(view, R.id.dynamic_item_comment_recyclerview, "field 'dynamicItemCommentRecycler'");
    view = finder.findRequiredView(source, R.id.dynamic_item_arrow, "field 'dynamicItemArrowImage'");
    target.dynamicItemArrowImage = finder.castView(view, R.id.dynamic_item_arrow, "field 'dynamicItemArrowImage'");
  }

  /**
   * Nulls exactly the eighteen fields that bind sets, so afterwards the holder keeps no reference
   * to the row's views. Any code that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.dynamicItemHeader = null;
    target.dynamicItemVip = null;
    target.dynamicItemNickname = null;
    target.dynamicItemSex = null;
    target.dynamicItemAge = null;
    target.dynamicItemDistance = null;
    target.dynamicItemContent = null;
    target.dynamicItemPicRecycler = null;
    target.dynamicItemTime = null;
    target.dynamicItemAddress = null;
    target.dynamicItemDelete = null;
    target.dynamicItemIsLike = null;
    target.dynamicItemLikeNumber = null;
    target.dynamicItemMessage = null;
    target.dynamicItemMessageNumber = null;
    target.dynamicItemShare = null;
    target.dynamicItemCommentRecycler = null;
    target.dynamicItemArrowImage = null;
  }
}
