/*
 * Looks up the six views of the switch-setting screen in a source hierarchy and stores them in the
 * activity's fields. The back icon also gets a click listener that calls the activity's
 * no-argument onViewClicked. unbind clears the same six fields, so after it the activity's view
 * references are null until bind runs again. Each lookup is required, so a layout lacking any of
 * these ids makes bind fail, and the quoted field names are only used to describe that failure.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class SwitchSettingActivity$$ViewBinder<T extends SwitchSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is the only view here given a listener. The debouncing listener drops rapid
    // repeat taps, so one quick double tap opens the save dialog once.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Both mine_cb ids for the service options are cast to RadioButton and mine_cb_msg_ask to
    // CheckBox; castView fails at bind time if the inflated view has another type.
    target.mineRbEditServiceWarning = finder.castView(finder.findRequiredView(source, R.id.mine_cb_edit_service_warning, "field 'mineRbEditServiceWarning'"), R.id.mine_cb_edit_service_warning, "field 'mineRbEditServiceWarning'");
    target.mineRbEditServiceChat = finder.castView(finder.findRequiredView(source, R.id.mine_cb_edit_service_chat, "field 'mineRbEditServiceChat'"), R.id.mine_cb_edit_service_chat, "field 'mineRbEditServiceChat'");
    target.mineTvService = finder.castView(finder.findRequiredView(source, R.id.mine_tv_service_, "field 'mineTvService'"), R.id.mine_tv_service_, "field 'mineTvService'");
    target.tvEditServiceMsgPrice = finder.castView(finder.findRequiredView(source, R.id.tv_edit_service_msg_price, "field 'tvEditServiceMsgPrice'"), R.id.tv_edit_service_msg_price, "field 'tvEditServiceMsgPrice'");
    target.mineCbMsgAsk = finder.castView(finder.findRequiredView(source, R.id.mine_cb_msg_ask, "field 'mineCbMsgAsk'"), R.id.mine_cb_msg_ask, "field 'mineCbMsgAsk'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays attached to the
    // back view itself.
    target.mineIvBack = null;
    target.mineRbEditServiceWarning = null;
    target.mineRbEditServiceChat = null;
    target.mineTvService = null;
    target.tvEditServiceMsgPrice = null;
    target.mineCbMsgAsk = null;
  }
}
