/*
 * Fills both image fields of a TwoPictureHolder from the views dynamic_item_pic_two_pic1 and
 * dynamic_item_pic_two_pic2, in that order. The finder throws, naming the field, if either id is
 * missing from the source, and unbind nulls both fields so the holder stops referencing the views.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class DynamicPicAdapter$TwoPictureHolder$$ViewBinder<T extends DynamicPicAdapter.TwoPictureHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_item_pic_two_pic1, "field 'dynamicItemPicTwoPic1'");
    target.dynamicItemPicTwoPic1 = finder.castView(view, R.id.dynamic_item_pic_two_pic1, "field 'dynamicItemPicTwoPic1'");
    view = finder.findRequiredView(source, R.id.dynamic_item_pic_two_pic2, "field 'dynamicItemPicTwoPic2'");
    target.dynamicItemPicTwoPic2 = finder.castView(view, R.id.dynamic_item_pic_two_pic2, "field 'dynamicItemPicTwoPic2'");
  }

  @Override
  public void unbind(T target) {
    target.dynamicItemPicTwoPic1 = null;
    target.dynamicItemPicTwoPic2 = null;
  }
}
