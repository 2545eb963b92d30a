/*
 * Finds each of the activity's views by id in the source, casts it into the matching field, and
 * routes clicks on five ids (back, rating bar, anonymity toggle, submit, complaint) to
 * onViewClicked; unbind nulls the ten fields.
 */
package com.pelmerex.duozimi.module.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class AppraiseActivity$$ViewBinder<T extends AppraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id; the description string names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.image_sex, "field 'imageSex'");
    target.imageSex = finder.castView(view, R.id.image_sex, "field 'imageSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen' and method 'onViewClicked'");
    // pingfen also gets a click listener, but onViewClicked has no case for its id, so a tap there
    // does nothing beyond the rating bar's own change listener.
    target.pingfen = finder.castView(view, R.id.pingfen, "field 'pingfen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_count, "field 'edCount'");
    target.edCount = finder.castView(view, R.id.ed_count, "field 'edCount'");
    view = finder.findRequiredView(source, R.id.image_select, "field 'imageSelect' and method 'onViewClicked'");
    target.imageSelect = finder.castView(view, R.id.image_select, "field 'imageSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_complain gets only a listener and no field, which is why unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.tv_complain, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same fields bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.rlLeft = null;
    target.imageHead = null;
    target.tvName = null;
    target.imageSex = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.pingfen = null;
    target.edCount = null;
    target.imageSelect = null;
    target.tvCommit = null;
  }
}
