/*
 * Connects EditServiceActivity's view fields and its single click handler to the inflated layout.
 * For each of nineteen ids, bind finds the view in source through the Finder and casts it into the
 * matching field of target. For eleven of those ids it also sets a listener that forwards the tap
 * to onViewClicked, so one switch on the view id handles every tap. unbind clears the same
 * nineteen fields. The description strings only name the field or method in the error raised when
 * a required view is missing or has the wrong type.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

/**
 * T is bounded by EditServiceActivity so bind can write that activity's package-private fields
 * directly. This object keeps no state of its own between bind and unbind.
 */
public class EditServiceActivity$$ViewBinder<T extends EditServiceActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object the Finder searches for views. The single local variable view is reused
   * for every lookup, so each listener has to be attached right after its own findRequiredView and
   * before view is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: if the layout lacks mine_iv_back, bind fails at this point
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    // Each listener captures target and passes on the tapped view, so onViewClicked can tell the
    // ids apart with view.getId(). The debouncing base class drops repeated taps that come in
    // before it accepts clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tv_save_service, "field 'mineTvSaveService' and method 'onViewClicked'");
    target.mineTvSaveService = finder.castView(view, R.id.mine_tv_save_service, "field 'mineTvSaveService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mine_tv_edit_service_city is bound without a listener. The same holds for the other seven
    // display-only views below: they are only written or read.
    view = finder.findRequiredView(source, R.id.mine_tv_edit_service_city, "field 'mineTvEditServiceCity'");
    target.mineTvEditServiceCity = finder.castView(view, R.id.mine_tv_edit_service_city, "field 'mineTvEditServiceCity'");
    view = finder.findRequiredView(source, R.id.mine_tv_edit_service_setting, "field 'mineTvEditServiceSetting' and method 'onViewClicked'");
    target.mineTvEditServiceSetting = finder.castView(view, R.id.mine_tv_edit_service_setting, "field 'mineTvEditServiceSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tv_edit_order_time, "field 'mineTvEditOrderTime' and method 'onViewClicked'");
    target.mineTvEditOrderTime = finder.castView(view, R.id.mine_tv_edit_order_time, "field 'mineTvEditOrderTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tv_edit_service_explain, "field 'mineTvEditServiceExplain' and method 'onViewClicked'");
    target.mineTvEditServiceExplain = finder.castView(view, R.id.mine_tv_edit_service_explain, "field 'mineTvEditServiceExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_iv_edit_img, "field 'mineIvEditImg' and method 'onViewClicked'");
    target.mineIvEditImg = finder.castView(view, R.id.mine_iv_edit_img, "field 'mineIvEditImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price text itself gets no listener. Taps on the price reach onViewClicked through the
    // rl_service_price row bound further down.
    view = finder.findRequiredView(source, R.id.mine_tv_edit_set_price, "field 'mineTvEditSetPrice'");
    target.mineTvEditSetPrice = finder.castView(view, R.id.mine_tv_edit_set_price, "field 'mineTvEditSetPrice'");
    view = finder.findRequiredView(source, R.id.mine_tv_edit_fee, "field 'mineTvEditFee' and method 'onViewClicked'");
    target.mineTvEditFee = finder.castView(view, R.id.mine_tv_edit_fee, "field 'mineTvEditFee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mine_tv_switch is display-only; the enclosing ll_switch row bound next carries the click.
    view = finder.findRequiredView(source, R.id.mine_tv_switch, "field 'mineTvSwitch'");
    target.mineTvSwitch = finder.castView(view, R.id.mine_tv_switch, "field 'mineTvSwitch'");
    view = finder.findRequiredView(source, R.id.ll_switch, "field 'llSwitch' and method 'onViewClicked'");
    target.llSwitch = finder.castView(view, R.id.ll_switch, "field 'llSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_unit, "field 'tvServiceUnit'");
    target.tvServiceUnit = finder.castView(view, R.id.tv_service_unit, "field 'tvServiceUnit'");
    view = finder.findRequiredView(source, R.id.tv_service_level, "field 'tvServiceLevel'");
    target.tvServiceLevel = finder.castView(view, R.id.tv_service_level, "field 'tvServiceLevel'");
    view = finder.findRequiredView(source, R.id.rl_service_price, "field 'rlServicePrice' and method 'onViewClicked'");
    target.rlServicePrice = finder.castView(view, R.id.rl_service_price, "field 'rlServicePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_locate_city and tv_city_locate_now have no listeners; the rl_choose_city row handles the
    // tap that changes them.
    view = finder.findRequiredView(source, R.id.tv_locate_city, "field 'tvLocateCity'");
    target.tvLocateCity = finder.castView(view, R.id.tv_locate_city, "field 'tvLocateCity'");
    view = finder.findRequiredView(source, R.id.tv_city_locate_now, "field 'tvCityLocateNow'");
    target.tvCityLocateNow = finder.castView(view, R.id.tv_city_locate_now, "field 'tvCityLocateNow'");
    view = finder.findRequiredView(source, R.id.rl_choose_city, "field 'rlChooseCity' and method 'onViewClicked'");
    target.rlChooseCity = finder.castView(view, R.id.rl_choose_city, "field 'rlChooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_address, "field 'tvServiceAddress'");
    target.tvServiceAddress = finder.castView(view, R.id.tv_service_address, "field 'tvServiceAddress'");
    view = finder.findRequiredView(source, R.id.ll_service_address, "field 'llServiceAddress' and method 'onViewClicked'");
    target.llServiceAddress = finder.castView(view, R.id.ll_service_address, "field 'llServiceAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves. The nineteen
   * assignments match the nineteen fields set in bind, one each.
   */
  @Override
  public void unbind(T target) {
    target.mineIvBack = null;
    target.mineTvSaveService = null;
    target.mineTvEditServiceCity = null;
    target.mineTvEditServiceSetting = null;
    target.mineTvEditOrderTime = null;
    target.mineTvEditServiceExplain = null;
    target.mineIvEditImg = null;
    target.mineTvEditSetPrice = null;
    target.mineTvEditFee = null;
    target.mineTvSwitch = null;
    target.llSwitch = null;
    target.tvServiceUnit = null;
    target.tvServiceLevel = null;
    target.rlServicePrice = null;
    target.tvLocateCity = null;
    target.tvCityLocateNow = null;
    target.rlChooseCity = null;
    target.tvServiceAddress = null;
    target.llServiceAddress = null;
  }
}
