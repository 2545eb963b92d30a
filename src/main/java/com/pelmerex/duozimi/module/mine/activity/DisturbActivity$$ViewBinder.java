/*
 * Connects DisturbActivity's view fields to the views in its layout. Clicks on the back icon and
 * on the submit button both go to onViewClicked, which tells them apart by view id. bind must run
 * once the layout is in place, because every lookup is required, and unbind clears the same six
 * fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class DisturbActivity$$ViewBinder<T extends com.pelmerex.duozimi.module.mine.activity.DisturbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is absent, so a layout without
    // the view stops binding here and no null field is left behind.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbDisturb = finder.castView(finder.findRequiredView(source, R.id.rb_disturb, "field 'rbDisturb'"), R.id.rb_disturb, "field 'rbDisturb'");
    target.rbImRemind = finder.castView(finder.findRequiredView(source, R.id.rb_im_remind, "field 'rbImRemind'"), R.id.rb_im_remind, "field 'rbImRemind'");
    target.etReplyContent = finder.castView(finder.findRequiredView(source, R.id.et_reply_content, "field 'etReplyContent'"), R.id.et_reply_content, "field 'etReplyContent'");
    target.tvContentNo = finder.castView(finder.findRequiredView(source, R.id.tv_content_no, "field 'tvContentNo'"), R.id.tv_content_no, "field 'tvContentNo'");
    view = finder.findRequiredView(source, R.id.btn_disturb, "field 'btnDisturb' and method 'onViewClicked'");
    target.btnDisturb = finder.castView(view, R.id.btn_disturb, "field 'btnDisturb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field set in bind; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mineIvBack = null;
    target.rbDisturb = null;
    target.rbImRemind = null;
    target.etReplyContent = null;
    target.tvContentNo = null;
    target.btnDisturb = null;
  }
}
