/*
 * Binds the back icon and the WebView container of a CommonIssueActivity layout. Back clicks go
 * through a debouncing listener to onViewClicked, and unbind clears both fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class CommonIssueActivity$$ViewBinder<T extends CommonIssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // ll_add_webview is only a container; the activity builds the WebView in code and adds it
    // here.
    target.ll_add_webview = finder.castView(finder.findRequiredView(source, R.id.ll_add_webview, "field 'll_add_webview'"), R.id.ll_add_webview, "field 'll_add_webview'");
  }

  @Override
  public void unbind(T target) {
    target.mineIvBack = null;
    target.ll_add_webview = null;
  }
}
