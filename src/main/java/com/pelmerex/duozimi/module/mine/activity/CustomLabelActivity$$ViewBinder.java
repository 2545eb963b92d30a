/*
 * Binds the back icon, text field and commit button of a CustomLabelActivity layout. Both
 * clickable views get a debouncing listener that passes the clicked view to onViewClicked, so the
 * activity tells them apart by id. unbind clears all three fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class CustomLabelActivity$$ViewBinder<T extends CustomLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets no listener; it is only looked up and cast.
    target.mineEtEditContent = finder.castView(finder.findRequiredView(source, R.id.mine_et_edit_content, "field 'mineEtEditContent'"), R.id.mine_et_edit_content, "field 'mineEtEditContent'");
    // view is reassigned to the commit button here, so the listener set next attaches to the
    // button and not to the back icon.
    view = finder.findRequiredView(source, R.id.mine_btn_commit_label, "field 'mineBtnCommitLabel' and method 'onViewClicked'");
    target.mineBtnCommitLabel = finder.castView(view, R.id.mine_btn_commit_label, "field 'mineBtnCommitLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mineIvBack = null;
    target.mineEtEditContent = null;
    target.mineBtnCommitLabel = null;
  }
}
