/*
 * Connects the home tab fragment's annotated fields to views found in the given source, and routes
 * clicks on six of them to the fragment's onViewClicked. Each view is looked up as required, so a
 * layout missing any of these ids fails inside bind instead of leaving a null field. The
 * description string names the field, and the method where one exists, for that failure message.
 * Clicks pass through a debouncing listener, which suppresses taps that arrive in quick
 * succession. unbind nulls the same ten fields, so the fragment holds no views afterwards.
 */
package com.pelmerex.duozimi.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

/**
 * T is bounded by HomeTabFragment, so the package-private fields of the fragment can be assigned
 * directly from this same package.
 */
public class HomeTabFragment$$ViewBinder<T extends HomeTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text11, "field 'text11'");
    target.text11 = finder.castView(view, R.id.text11, "field 'text11'");
    view = finder.findRequiredView(source, R.id.home_tabs, "field 'homeTabs'");
    target.homeTabs = finder.castView(view, R.id.home_tabs, "field 'homeTabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The description names both the field and the click method because both bindings depend on
    // this one view.
    view = finder.findRequiredView(source, R.id.rel_tab, "field 'relTab' and method 'onViewClicked'");
    target.relTab = finder.castView(view, R.id.rel_tab, "field 'relTab'");
    // All six click listeners call the same onViewClicked, and the fragment tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_order_service_tv, "field 'settingOrderServiceTv' and method 'onViewClicked'");
    target.settingOrderServiceTv = finder.castView(view, R.id.setting_order_service_tv, "field 'settingOrderServiceTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.distance_iv, "field 'distanceIv' and method 'onViewClicked'");
    target.distanceIv = finder.castView(view, R.id.distance_iv, "field 'distanceIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.star_iv, "field 'starIv' and method 'onViewClicked'");
    target.starIv = finder.castView(view, R.id.star_iv, "field 'starIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.price_iv, "field 'priceIv' and method 'onViewClicked'");
    target.priceIv = finder.castView(view, R.id.price_iv, "field 'priceIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_iv, "field 'hotIv' and method 'onViewClicked'");
    target.hotIv = finder.castView(view, R.id.hot_iv, "field 'hotIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound with no listener; the fragment only toggles this view's visibility in response to
    // events.
    view = finder.findRequiredView(source, R.id.home_visiable_rel, "field 'homeVisiableRel'");
    target.homeVisiableRel = finder.castView(view, R.id.home_visiable_rel, "field 'homeVisiableRel'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners attached in bind stay on the views themselves.
    target.text11 = null;
    target.homeTabs = null;
    target.viewPager = null;
    target.relTab = null;
    target.settingOrderServiceTv = null;
    target.distanceIv = null;
    target.starIv = null;
    target.priceIv = null;
    target.hotIv = null;
    target.homeVisiableRel = null;
  }
}
