/*
 * Binds the invite-code fragment's views. It finds phone_number and tv_enter_home in source, casts
 * them into the target's fields, and gives the button a debouncing click listener that calls
 * onViewClicked. unbind nulls both fields.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class InviteCodeFragment$$ViewBinder<T extends InviteCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description, if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_enter_home, "field 'tvEnterHome' and method 'onViewClicked'");
    target.tvEnterHome = finder.castView(view, R.id.tv_enter_home, "field 'tvEnterHome'");
    // The debouncing listener drops rapid repeat taps, so one press sends at most one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.phoneNumber = null;
    target.tvEnterHome = null;
  }
}
