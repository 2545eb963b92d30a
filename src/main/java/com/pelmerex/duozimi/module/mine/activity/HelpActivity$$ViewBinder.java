/*
 * Connects HelpActivity's back icon, feedback text field, submit button and picture grid to their
 * fields. Clicks on the back icon and on the submit button go to onViewClicked, which branches on
 * the view id.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class HelpActivity$$ViewBinder<T extends com.pelmerex.duozimi.module.mine.activity.HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the layout stops binding with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field and the grid are bound without click handling; only the two views fetched
    // into view get listeners.
    target.etHelp = finder.castView(finder.findRequiredView(source, R.id.et_help, "field 'etHelp'"), R.id.et_help, "field 'etHelp'");
    view = finder.findRequiredView(source, R.id.btn_help_commit, "field 'btnHelpCommit' and method 'onViewClicked'");
    target.btnHelpCommit = finder.castView(view, R.id.btn_help_commit, "field 'btnHelpCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAlbum = finder.castView(finder.findRequiredView(source, R.id.rv_album, "field 'rvAlbum'"), R.id.rv_album, "field 'rvAlbum'");
  }

  /**
   * Clears the four fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mineIvBack = null;
    target.etHelp = null;
    target.btnHelpCommit = null;
    target.rvAlbum = null;
  }
}
