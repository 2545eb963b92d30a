/*
 * Lets a DynamicIssueAddressActivity's views and click handling be set up and later released. bind
 * finds each required view by id in source, casts it and stores it in the matching target field.
 * Clicks on the back, issue and search views go through debounced listeners to
 * target.onViewClicked. unbind nulls the same six fields so the activity no longer holds the
 * views.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class DynamicIssueAddressActivity$$ViewBinder<T extends DynamicIssueAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding when the id is missing from source. The description string
    // names the field and method for that failure message.
    view = (View) finder.findRequiredView(source, R.id.dynamic_issue_back, "field 'dynamicIssueBack' and method 'onViewClicked'");
    target.dynamicIssueBack = finder.castView(view, R.id.dynamic_issue_back, "field 'dynamicIssueBack'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dynamic_issue, "field 'dynamicIssue' and method 'onViewClicked'");
    target.dynamicIssue = finder.castView(view, R.id.dynamic_issue, "field 'dynamicIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edAddress, rlSearch and mapSearchList get no listener. The activity reads edAddress text and
    // fills mapSearchList itself.
    view = (View) finder.findRequiredView(source, R.id.ed_address, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.ed_address, "field 'edAddress'");
    view = (View) finder.findRequiredView(source, R.id.search_address, "field 'searchAddress' and method 'onViewClicked'");
    target.searchAddress = finder.castView(view, R.id.search_address, "field 'searchAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = (View) finder.findRequiredView(source, R.id.map_search_list, "field 'mapSearchList'");
    target.mapSearchList = finder.castView(view, R.id.map_search_list, "field 'mapSearchList'");
  }

  /**
   * Clears exactly the fields bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.dynamicIssueBack = null;
    target.dynamicIssue = null;
    target.edAddress = null;
    target.searchAddress = null;
    target.rlSearch = null;
    target.mapSearchList = null;
  }
}
