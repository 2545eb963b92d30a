/*
 * Connects PreViewActivity's layout views to its fields and its click handler. bind finds the
 * banner and the back icon by id, casts each to its field type and stores it on the target. It
 * also gives the back icon a debounced click listener that calls onViewClicked. unbind later nulls
 * both fields.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class PreViewActivity$$ViewBinder<T extends PreViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_preview_background, "field 'bannerPreviewBackground'");
    target.bannerPreviewBackground = finder.castView(view, R.id.banner_preview_background, "field 'bannerPreviewBackground'");
    // The description string names both the field and the handler, so a failed lookup reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.iv_preview_left, "field 'ivPreviewLeft' and method 'onViewClicked'");
    target.ivPreviewLeft = finder.castView(view, R.id.iv_preview_left, "field 'ivPreviewLeft'");
    // DebouncingOnClickListener ignores rapid repeat taps, so finish is not triggered several
    // times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bannerPreviewBackground = null;
    target.ivPreviewLeft = null;
  }
}
