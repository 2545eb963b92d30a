/*
 * Links WebFragmentFirst's WebView, progress bar, and refuse and agree text views to the views
 * with matching ids, and sends taps on refuse and agree to onViewClicked. Each lookup is required,
 * so a layout missing any id fails when bound. DebouncingOnClickListener drops extra taps that
 * arrive before the first one has been handled.
 */
package com.pelmerex.duozimi.module.start.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class WebFragmentFirst$$ViewBinder<T extends WebFragmentFirst> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = finder.castView(view, R.id.refuse, "field 'refuse'");
    // view still holds the refuse view at this point, so the listener is set before the variable
    // is reused for agree.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Agree and refuse both call the same method, which tells them apart by view id.
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mProgressBar = null;
    target.refuse = null;
    target.agree = null;
  }
}
