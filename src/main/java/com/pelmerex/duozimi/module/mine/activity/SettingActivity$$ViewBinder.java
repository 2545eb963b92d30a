/*
 * Binds SettingActivity's views after its layout is inflated. bind looks up each required view by
 * id in the source, casts it to the type of the matching field on the target and stores it there.
 * For nine of the views it also sets a debouncing click listener that forwards the click to the
 * target's onViewClicked. The ids given listeners are exactly those in the target's @OnClick list,
 * so onViewClicked's switch receives only those views. unbind runs after bind and clears every
 * field that bind set, leaving the listeners on the views.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the layout ids in a fixed order. If any id is absent from the source,
   * findRequiredView fails with the quoted description naming the field and method, so a layout
   * without one of these seventeen ids cannot be bound at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, which is why the result is held in view
    // instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
    // castView converts the found View to the declared field type. A layout element of a different
    // class, such as a TextView where ImageView is declared, fails here with the field
    // description.
    target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not open the same screen twice. The clicked view is passed on so
    // the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_disturb, "field 'tvSettingDisturb' and method 'onViewClicked'");
    target.tvSettingDisturb = finder.castView(view, R.id.tv_setting_disturb, "field 'tvSettingDisturb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views get a field but no listener, so clicks on them never reach onViewClicked.
    target.tvSettingBinding = finder.castView(finder.findRequiredView(source, R.id.tv_setting_binding, "field 'tvSettingBinding'"), R.id.tv_setting_binding, "field 'tvSettingBinding'");
    target.tvSettingVip = finder.castView(finder.findRequiredView(source, R.id.tv_setting_vip, "field 'tvSettingVip'"), R.id.tv_setting_vip, "field 'tvSettingVip'");
    view = finder.findRequiredView(source, R.id.tv_setting_modify_pwd, "field 'tvSettingModifyPwd' and method 'onViewClicked'");
    target.tvSettingModifyPwd = finder.castView(view, R.id.tv_setting_modify_pwd, "field 'tvSettingModifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_cache, "field 'tvSettingCache' and method 'onViewClicked'");
    target.tvSettingCache = finder.castView(view, R.id.tv_setting_cache, "field 'tvSettingCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The cast type comes from the target's field, where tv_setting_version is declared as
    // LinearLayout despite its prefix.
    view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'tvSettingVersion' and method 'onViewClicked'");
    target.tvSettingVersion = finder.castView(view, R.id.tv_setting_version, "field 'tvSettingVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = finder.castView(view, R.id.btn_login_out, "field 'btnLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Label-only view: the clickable cache entry is tv_setting_cache, bound above with a listener.
    target.tvClearCache = finder.castView(finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache'"), R.id.tv_clear_cache, "field 'tvClearCache'");
    target.tvBindingPhone = finder.castView(finder.findRequiredView(source, R.id.tv_binding_phone, "field 'tvBindingPhone'"), R.id.tv_binding_phone, "field 'tvBindingPhone'");
    view = finder.findRequiredView(source, R.id.ll_binding_phone, "field 'llBindingPhone' and method 'onViewClicked'");
    target.llBindingPhone = finder.castView(view, R.id.ll_binding_phone, "field 'llBindingPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSettingBindingAli = finder.castView(finder.findRequiredView(source, R.id.tv_setting_binding_ali, "field 'tvSettingBindingAli'"), R.id.tv_setting_binding_ali, "field 'tvSettingBindingAli'");
    target.tvBindingAli = finder.castView(finder.findRequiredView(source, R.id.tv_binding_ali, "field 'tvBindingAli'"), R.id.tv_binding_ali, "field 'tvBindingAli'");
    view = finder.findRequiredView(source, R.id.ll_binding_ali, "field 'llBindingAli' and method 'onViewClicked'");
    target.llBindingAli = finder.castView(view, R.id.ll_binding_ali, "field 'llBindingAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVipCertificate = finder.castView(finder.findRequiredView(source, R.id.tv_vip_certificate, "field 'tvVipCertificate'"), R.id.tv_vip_certificate, "field 'tvVipCertificate'");
    view = finder.findRequiredView(source, R.id.ll_vip_certificate, "field 'llVipCertificate' and method 'onViewClicked'");
    target.llVipCertificate = finder.castView(view, R.id.ll_vip_certificate, "field 'llVipCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
  }

  /**
   * Clears all seventeen bound fields so the target no longer holds the views. The fields are null
   * after this, so target code must not read them once unbinding has happened.
   */
  @Override public void unbind(T target) {
    target.mineIvBack = null;
    target.tvSettingDisturb = null;
    target.tvSettingBinding = null;
    target.tvSettingVip = null;
    target.tvSettingModifyPwd = null;
    target.tvSettingCache = null;
    target.tvSettingVersion = null;
    target.btnLoginOut = null;
    target.tvClearCache = null;
    target.tvBindingPhone = null;
    target.llBindingPhone = null;
    target.tvSettingBindingAli = null;
    target.tvBindingAli = null;
    target.llBindingAli = null;
    target.tvVipCertificate = null;
    target.llVipCertificate = null;
    target.tvVersion = null;
  }
}
