/*
 * Binds the match-count screen for ButterKnife. It finds the required check-match view, stores it
 * in the target's field and sends debounced clicks to the target's onViewClicked. unbind clears
 * the field again.
 */
package com.pelmerex.duozimi.module.matching;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class MatchCountDialog$$ViewBinder<T extends MatchCountDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.check_match_btn_tv, "field 'checkMatchBtnTv' and method 'onViewClicked'");
    target.checkMatchBtnTv = finder.castView(view, R.id.check_match_btn_tv, "field 'checkMatchBtnTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.checkMatchBtnTv = null;
  }
}
