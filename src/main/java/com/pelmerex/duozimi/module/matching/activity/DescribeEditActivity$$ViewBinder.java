/*
 * Connects DescribeEditActivity to its layout. bind looks up four required views by id from source
 * and casts each into the matching target field. It gives the back icon and the confirm text click
 * listeners that both forward to target.onViewClicked, which tells them apart by view id. unbind
 * sets the same four fields back to null, so the activity holds none of these views after
 * unbinding.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class DescribeEditActivity$$ViewBinder<T extends DescribeEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = finder.castView(view, R.id.title_back_iv, "field 'titleBackIv'");
    // Debounced, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.describe_edit, "field 'describeEdit'");
    target.describeEdit = finder.castView(view, R.id.describe_edit, "field 'describeEdit'");
    view = finder.findRequiredView(source, R.id.choose_pic_recy, "field 'choosePicRecy'");
    target.choosePicRecy = finder.castView(view, R.id.choose_pic_recy, "field 'choosePicRecy'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBackIv = null;
    target.describeEdit = null;
    target.choosePicRecy = null;
    target.confirmTv = null;
  }
}
