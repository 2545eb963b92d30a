/*
 * Binds picMoreIv of DynamicPicMoreAdapter.ViewHolder to the required view pic_more_iv during
 * bind, throwing with the field name if the id is missing or the cast fails. Unbind clears the
 * reference.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class DynamicPicMoreAdapter$ViewHolder$$ViewBinder<T extends DynamicPicMoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_more_iv, "field 'picMoreIv'");
    target.picMoreIv = finder.castView(view, R.id.pic_more_iv, "field 'picMoreIv'");
  }

  @Override
  public void unbind(T target) {
    target.picMoreIv = null;
  }
}
