/*
 * Looks up the required view dynamic_item_pic_one_img inside the source, casts it and stores it in
 * the holder's single image field during bind. Unbind sets that field back to null so the holder
 * no longer holds the view.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class DynamicPicAdapter$OnePictureHolder$$ViewBinder<T extends DynamicPicAdapter.OnePictureHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_item_pic_one_img, "field 'dynamicItemPicOneImg'");
    target.dynamicItemPicOneImg = finder.castView(view, R.id.dynamic_item_pic_one_img, "field 'dynamicItemPicOneImg'");
  }

  @Override
  public void unbind(T target) {
    target.dynamicItemPicOneImg = null;
  }
}
