/*
 * Connects a TabFragment to the views of its inflated layout. bind looks up each required view by
 * id in source, casts it to the field's type and stores it on the target. The four sort icons and
 * the hint button also get a click listener that forwards to target.onViewClicked, which then
 * branches on the view id. unbind clears the same ten fields so the fragment no longer holds those
 * views.
 */
package com.pelmerex.duozimi.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class TabFragment$$ViewBinder<T extends TabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.HomeTabList = finder.castView((View) finder.findRequiredView(source, R.id._home_tab_list, "field 'HomeTabList'"), R.id._home_tab_list, "field 'HomeTabList'");
    target.fatherSpringview = finder.castView((View) finder.findRequiredView(source, R.id.father_springview, "field 'fatherSpringview'"), R.id.father_springview, "field 'fatherSpringview'");
    view = finder.findRequiredView(source, R.id.tab_distance_iv, "field 'tabDistanceIv' and method 'onViewClicked'");
    target.tabDistanceIv = finder.castView(view, R.id.tab_distance_iv, "field 'tabDistanceIv'");
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching. All five listeners share the single onViewClicked entry point.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_star_iv, "field 'tabStarIv' and method 'onViewClicked'");
    target.tabStarIv = finder.castView(view, R.id.tab_star_iv, "field 'tabStarIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_price_iv, "field 'tabPriceIv' and method 'onViewClicked'");
    target.tabPriceIv = finder.castView(view, R.id.tab_price_iv, "field 'tabPriceIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_hot_iv, "field 'tabHotIv' and method 'onViewClicked'");
    target.tabHotIv = finder.castView(view, R.id.tab_hot_iv, "field 'tabHotIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relHomeTab = finder.castView((View) finder.findRequiredView(source, R.id.rel_home_tab, "field 'relHomeTab'"), R.id.rel_home_tab, "field 'relHomeTab'");
    target.paixuHintTv = finder.castView((View) finder.findRequiredView(source, R.id.paixu_hint_tv, "field 'paixuHintTv'"), R.id.paixu_hint_tv, "field 'paixuHintTv'");
    view = finder.findRequiredView(source, R.id.hint_btn_tv, "field 'hintBtnTv' and method 'onViewClicked'");
    target.hintBtnTv = finder.castView(view, R.id.hint_btn_tv, "field 'hintBtnTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noDataRel = finder.castView((View) finder.findRequiredView(source, R.id.no_data_rel, "field 'noDataRel'"), R.id.no_data_rel, "field 'noDataRel'");
  }

  @Override
  public void unbind(T target) {
    target.HomeTabList = null;
    target.fatherSpringview = null;
    target.tabDistanceIv = null;
    target.tabStarIv = null;
    target.tabPriceIv = null;
    target.tabHotIv = null;
    target.relHomeTab = null;
    target.paixuHintTv = null;
    target.hintBtnTv = null;
    target.noDataRel = null;
  }
}
