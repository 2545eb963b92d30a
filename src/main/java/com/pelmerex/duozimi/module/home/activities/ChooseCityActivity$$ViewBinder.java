/*
 * Connects ChooseCityActivity's view fields and click handling to its inflated layout. bind looks
 * up each of twelve ids in the source, casts it to the field's type and stores it on the target.
 * Five of those views also get a debounced listener that passes the clicked view to the target's
 * onViewClicked, which tells them apart by id. unbind clears the same twelve fields, so it belongs
 * after bind for the same target.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;
import com.zaaach.citypicker.view.SideLetterBar;

/**
 * The bound on T lets one binder serve ChooseCityActivity and any subclass, since it only touches
 * fields and a method declared there.
 */
public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener is attached right after its own
    // findRequiredView and before the next lookup overwrites view, so each lookup must stay paired
    // with the listener that follows it.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the source, so a layout missing any of these ids stops binding instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.title_classify_rel, "field 'titleClassifyRel'");
    target.titleClassifyRel = finder.castView(view, R.id.title_classify_rel, "field 'titleClassifyRel'");
    view = finder.findRequiredView(source, R.id.city_choose_tv, "field 'cityChooseTv' and method 'onViewClicked'");
    target.cityChooseTv = finder.castView(view, R.id.city_choose_tv, "field 'cityChooseTv'");
    // DebouncingOnClickListener drops taps that arrive before an earlier click has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        // The clicked view itself is passed on, so onViewClicked can switch on its getId.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'");
    target.sideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'sideLetterBar'");
    view = finder.findRequiredView(source, R.id.listview_all_city, "field 'listviewAllCity'");
    target.listviewAllCity = finder.castView(view, R.id.listview_all_city, "field 'listviewAllCity'");
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    target.tvLetterOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    view = finder.findRequiredView(source, R.id.again_location_tv, "field 'againLocationTv' and method 'onViewClicked'");
    target.againLocationTv = finder.castView(view, R.id.again_location_tv, "field 'againLocationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'onViewClicked'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ed_address, "field 'homeEdAddress'");
    target.homeEdAddress = finder.castView(view, R.id.home_ed_address, "field 'homeEdAddress'");
    view = finder.findRequiredView(source, R.id.home_search_address, "field 'homeSearchAddress' and method 'onViewClicked'");
    target.homeSearchAddress = finder.castView(view, R.id.home_search_address, "field 'homeSearchAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.city_search_list, "field 'citySearchList'");
    target.citySearchList = finder.castView(view, R.id.city_search_list, "field 'citySearchList'");
    view = finder.findRequiredView(source, R.id.now_city_hint_tv, "field 'nowCityHintTv'");
    target.nowCityHintTv = finder.castView(view, R.id.now_city_hint_tv, "field 'nowCityHintTv'");
    view = finder.findRequiredView(source, R.id.city_clear_iv, "field 'cityClearIv' and method 'onViewClicked'");
    target.cityClearIv = finder.castView(view, R.id.city_clear_iv, "field 'cityClearIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.titleClassifyRel = null;
    target.cityChooseTv = null;
    target.sideLetterBar = null;
    target.listviewAllCity = null;
    target.tvLetterOverlay = null;
    target.againLocationTv = null;
    target.relBack = null;
    target.homeEdAddress = null;
    target.homeSearchAddress = null;
    target.citySearchList = null;
    target.nowCityHintTv = null;
    target.cityClearIv = null;
  }
}
