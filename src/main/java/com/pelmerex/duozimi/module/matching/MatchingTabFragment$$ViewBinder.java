/*
 * Wires the quick-match form's views, by resource id, into the fields of a MatchingTabFragment and
 * sends clicks on its eight tappable rows and button to the fragment's single onViewClicked
 * handler. bind looks up all seventeen views and attaches the click listeners. unbind clears the
 * same seventeen fields so the fragment stops holding the destroyed view tree.
 */
package com.pelmerex.duozimi.module.matching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

/**
 * Typed on T so that one binder serves MatchingTabFragment and any subclass of it;
 * ButterKnife.bind finds it through the $$ViewBinder name suffix.
 */
public class MatchingTabFragment$$ViewBinder<T extends MatchingTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listener set right after a lookup always attaches
    // to the view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.city_hint_tv, "field 'cityHintTv'");
    target.cityHintTv = finder.castView(view, R.id.city_hint_tv, "field 'cityHintTv'");
    view = finder.findRequiredView(source, R.id.city_tv_match, "field 'cityTvMatch'");
    target.cityTvMatch = finder.castView(view, R.id.city_tv_match, "field 'cityTvMatch'");
    // The description names both the field and the method, so a missing view reports both bindings
    // in the error.
    view = finder.findRequiredView(source, R.id.choose_city_rel, "field 'chooseCityRel' and method 'onViewClicked'");
    target.chooseCityRel = finder.castView(view, R.id.choose_city_rel, "field 'chooseCityRel'");
    // ButterKnife's debouncing listener drops rapid repeat clicks across the bound views. A double
    // tap on a row therefore reaches onViewClicked once, and the handler can open an activity or
    // dialog without getting duplicates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the clicked view, and onViewClicked tells the rows apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_tv_match, "field 'tagTvMatch'");
    target.tagTvMatch = finder.castView(view, R.id.tag_tv_match, "field 'tagTvMatch'");
    view = finder.findRequiredView(source, R.id.describe_tv, "field 'describeTv'");
    target.describeTv = finder.castView(view, R.id.describe_tv, "field 'describeTv'");
    // The RecyclerView gets no click listener here; its layout manager and adapter are set by the
    // fragment in initView.
    view = finder.findRequiredView(source, R.id.describe_image_recy, "field 'describeImageRecy'");
    target.describeImageRecy = finder.castView(view, R.id.describe_image_recy, "field 'describeImageRecy'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.time_rel, "field 'timeRel' and method 'onViewClicked'");
    target.timeRel = finder.castView(view, R.id.time_rel, "field 'timeRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.distance_rel, "field 'distanceRel' and method 'onViewClicked'");
    target.distanceRel = finder.castView(view, R.id.distance_rel, "field 'distanceRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.demand_tv, "field 'demandTv'");
    target.demandTv = finder.castView(view, R.id.demand_tv, "field 'demandTv'");
    view = finder.findRequiredView(source, R.id.demand_rel, "field 'demandRel' and method 'onViewClicked'");
    target.demandRel = finder.castView(view, R.id.demand_rel, "field 'demandRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.price_rel, "field 'priceRel' and method 'onViewClicked'");
    target.priceRel = finder.castView(view, R.id.price_rel, "field 'priceRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pulish_btn, "field 'pulishBtn' and method 'onViewClicked'");
    target.pulishBtn = finder.castView(view, R.id.pulish_btn, "field 'pulishBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classify_rel, "field 'classifyRel' and method 'onViewClicked'");
    target.classifyRel = finder.castView(view, R.id.classify_rel, "field 'classifyRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.describe_rel, "field 'describeRel' and method 'onViewClicked'");
    target.describeRel = finder.castView(view, R.id.describe_rel, "field 'describeRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cityHintTv = null;
    target.cityTvMatch = null;
    target.chooseCityRel = null;
    target.tagTvMatch = null;
    target.describeTv = null;
    target.describeImageRecy = null;
    target.timeTv = null;
    target.timeRel = null;
    target.distanceTv = null;
    target.distanceRel = null;
    target.demandTv = null;
    target.demandRel = null;
    target.priceTv = null;
    target.priceRel = null;
    target.pulishBtn = null;
    target.classifyRel = null;
    target.describeRel = null;
  }
}
