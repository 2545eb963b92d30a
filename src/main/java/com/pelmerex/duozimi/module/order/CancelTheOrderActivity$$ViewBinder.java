/*
 * Finds the cancel screen's views by id, casts each into its field, and sends clicks on the back
 * button, the right-hand button and the message row to onViewClicked; unbind nulls the eight
 * fields.
 */
package com.pelmerex.duozimi.module.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class CancelTheOrderActivity$$ViewBinder<T extends CancelTheOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id; the description text names the field
    // and method for that error.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    // DebouncingOnClickListener lets only one of two taps in quick succession reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCommit is bound as a field only, with no click listener, so taps on it do not reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_located, "field 'tvLocated'");
    target.tvLocated = finder.castView(view, R.id.tv_located, "field 'tvLocated'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.tv_addition, "field 'tvAddition'");
    target.tvAddition = finder.castView(view, R.id.tv_addition, "field 'tvAddition'");
    view = finder.findRequiredView(source, R.id.ed_commit_content, "field 'edCommitContent'");
    target.edCommitContent = finder.castView(view, R.id.ed_commit_content, "field 'edCommitContent'");
    // The message row is both a field and a click target; onViewClicked opens
    // SelectMessageActivity from it.
    view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'onViewClicked'");
    target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.rlLeft = null;
    target.tvCommit = null;
    target.rlRight = null;
    target.tvLocated = null;
    target.tvNext = null;
    target.tvAddition = null;
    target.edCommitContent = null;
    target.ll_message = null;
  }
}
