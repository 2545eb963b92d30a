/*
 * Binds four views of a picture-picker row, the image, delete icon, add icon and card, into a
 * PictureHolder by id, and nulls them on unbind. ButterKnife.bind in the holder's constructor runs
 * it.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class DynamicIssueAdapter$PictureHolder$$ViewBinder<T extends DynamicIssueAdapter.PictureHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Required lookups fail with an error naming the field if the layout lacks the id; castView
    // converts to the field type.
    target.picChooseIv = finder.castView((View) finder.findRequiredView(source, R.id.pic_choose_iv, "field 'picChooseIv'"), R.id.pic_choose_iv, "field 'picChooseIv'");
    target.deleteIv = finder.castView((View) finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv'"), R.id.delete_iv, "field 'deleteIv'");
    target.addIv = finder.castView((View) finder.findRequiredView(source, R.id.add_iv, "field 'addIv'"), R.id.add_iv, "field 'addIv'");
    target.cardviewIv = finder.castView((View) finder.findRequiredView(source, R.id.cardview_iv, "field 'cardviewIv'"), R.id.cardview_iv, "field 'cardviewIv'");
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.picChooseIv = null;
    target.deleteIv = null;
    target.addIv = null;
    target.cardviewIv = null;
  }
}
