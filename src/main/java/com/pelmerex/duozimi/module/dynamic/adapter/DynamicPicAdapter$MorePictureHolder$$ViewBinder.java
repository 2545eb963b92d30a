/*
 * Binds the MorePictureHolder's grid RecyclerView field to the view with id
 * dynamic_item_pic_more_recyclerview when bind runs. If that view is absent, it fails with a
 * message naming the field, and unbind clears the field again.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class DynamicPicAdapter$MorePictureHolder$$ViewBinder<T extends DynamicPicAdapter.MorePictureHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_item_pic_more_recyclerview, "field 'dynamicItemPicMoreRecyclerview'");
    target.dynamicItemPicMoreRecyclerview = finder.castView(view, R.id.dynamic_item_pic_more_recyclerview, "field 'dynamicItemPicMoreRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.dynamicItemPicMoreRecyclerview = null;
  }
}
