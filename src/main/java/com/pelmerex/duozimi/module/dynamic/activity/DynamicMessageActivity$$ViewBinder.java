/*
 * Binds DynamicMessageActivity's back button and list from source into its fields. Only the back
 * button gets a debounced click listener, which calls onViewClicked. unbind nulls both fields.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class DynamicMessageActivity$$ViewBinder<T extends DynamicMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with this description if the id is missing, so both views
    // must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.dynamic_issue_back, "field 'dynamicIssueBack' and method 'onViewClicked'");
    target.dynamicIssueBack = finder.castView(view, R.id.dynamic_issue_back, "field 'dynamicIssueBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dynamic_message_recyclerView, "field 'dynamicMessageRecyclerView'");
    target.dynamicMessageRecyclerView = finder.castView(view, R.id.dynamic_message_recyclerView, "field 'dynamicMessageRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.dynamicIssueBack = null;
    target.dynamicMessageRecyclerView = null;
  }
}
