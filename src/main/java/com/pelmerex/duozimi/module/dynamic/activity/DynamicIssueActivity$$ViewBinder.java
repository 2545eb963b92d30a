/*
 * Wires the activity's seven view fields to views found by id and routes clicks on four of them to
 * one handler. bind looks up each id in the source, casts the view to the field's type and stores
 * it on the target. The back, share toggle, publish and address views also get a debouncing
 * listener that calls target.onViewClicked with the clicked view, so that method must tell them
 * apart by id. unbind clears the same seven fields that bind set.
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

public class DynamicIssueActivity$$ViewBinder<T extends DynamicIssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView fails the same way when the view is not the field's type, so a layout change shows
    // up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.dynamic_issue_back, "field 'dynamicIssueBack' and method 'onViewClicked'");
    target.dynamicIssueBack = finder.castView(view, R.id.dynamic_issue_back, "field 'dynamicIssueBack'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap on back or
    // publish reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Content, image grid and location label get no listener here; the grid's adapter and the
    // label text are set by the activity itself.
    view = finder.findRequiredView(source, R.id.dynamic_issue_content, "field 'dynamicIssueContent'");
    target.dynamicIssueContent = finder.castView(view, R.id.dynamic_issue_content, "field 'dynamicIssueContent'");
    view = finder.findRequiredView(source, R.id.dynamic_issue_recyclerView, "field 'dynamicIssueRecyclerView'");
    target.dynamicIssueRecyclerView = finder.castView(view, R.id.dynamic_issue_recyclerView, "field 'dynamicIssueRecyclerView'");
    view = finder.findRequiredView(source, R.id.dynamic_issue_location, "field 'dynamicIssueLocation'");
    target.dynamicIssueLocation = finder.castView(view, R.id.dynamic_issue_location, "field 'dynamicIssueLocation'");
    view = finder.findRequiredView(source, R.id.dynamic_issue_wx, "field 'dynamicIssueWx' and method 'onViewClicked'");
    target.dynamicIssueWx = finder.castView(view, R.id.dynamic_issue_wx, "field 'dynamicIssueWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_issue, "field 'dynamicIssue' and method 'onViewClicked'");
    target.dynamicIssue = finder.castView(view, R.id.dynamic_issue, "field 'dynamicIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.select_address, "field 'selectAddress' and method 'onViewClicked'");
    target.selectAddress = finder.castView(view, R.id.select_address, "field 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.dynamicIssueBack = null;
    target.dynamicIssueContent = null;
    target.dynamicIssueRecyclerView = null;
    target.dynamicIssueLocation = null;
    target.dynamicIssueWx = null;
    target.dynamicIssue = null;
    target.selectAddress = null;
  }
}
