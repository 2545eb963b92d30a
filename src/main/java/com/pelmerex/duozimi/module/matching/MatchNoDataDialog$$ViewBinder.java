/*
 * Binds both buttons of the no-data screen for ButterKnife. Each view is stored in its field and
 * sends debounced clicks to the same onViewClicked(View), which tells the buttons apart by id.
 * unbind nulls both fields.
 */
package com.pelmerex.duozimi.module.matching;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class MatchNoDataDialog$$ViewBinder<T extends MatchNoDataDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.keep_wait_btn_tv, "field 'keepWaitBtnTv' and method 'onViewClicked'");
    target.keepWaitBtnTv = finder.castView(view, R.id.keep_wait_btn_tv, "field 'keepWaitBtnTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused for the second button. Its listener was already attached
    // above, so overwriting the variable does not affect the first button.
    view = finder.findRequiredView(source, R.id.publish_again_btn_tv, "field 'publishAgainBtnTv' and method 'onViewClicked'");
    target.publishAgainBtnTv = finder.castView(view, R.id.publish_again_btn_tv, "field 'publishAgainBtnTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.keepWaitBtnTv = null;
    target.publishAgainBtnTv = null;
  }
}
