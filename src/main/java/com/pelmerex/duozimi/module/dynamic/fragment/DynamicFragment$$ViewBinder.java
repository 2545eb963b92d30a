/*
 * ButterKnife binder for the feed fragment. bind looks up each required view by id, casts it into
 * the matching fragment field, and routes clicks on the message badge to onViewClicked. unbind
 * then nulls those same fields so the fragment keeps no views after its view is torn down.
 */
package com.pelmerex.duozimi.module.dynamic.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_recycler, "field 'dynamicRecycler'");
    target.dynamicRecycler = finder.castView(view, R.id.dynamic_recycler, "field 'dynamicRecycler'");
    // The description names both the field and the click method because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.dynamic_message, "field 'dynamicMessage' and method 'onViewClicked'");
    target.dynamicMessage = finder.castView(view, R.id.dynamic_message, "field 'dynamicMessage'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.message_count_hint, "field 'messageCountHint'");
    target.messageCountHint = finder.castView(view, R.id.message_count_hint, "field 'messageCountHint'");
    view = finder.findRequiredView(source, R.id.dynamic_fragment_spring_view, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.dynamic_fragment_spring_view, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.dynamic_issue_container, "field 'dynamicIssueContainer'");
    target.dynamicIssueContainer = finder.castView(view, R.id.dynamic_issue_container, "field 'dynamicIssueContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields that bind set; any field added to bind must be cleared here
    // too.
    target.dynamicRecycler = null;
    target.dynamicMessage = null;
    target.messageCountHint = null;
    target.mSpringview = null;
    target.dynamicIssueContainer = null;
  }
}
