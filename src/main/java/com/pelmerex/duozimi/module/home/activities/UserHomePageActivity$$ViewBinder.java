/*
 * Binds the views of UserHomePageActivity's layout to its fields and routes their clicks to one
 * handler. bind looks up each required view by id in the source, casts it to the field's declared
 * type and stores it on the target. Nine of the views also get a click listener that forwards to
 * target.onViewClicked, which tells the views apart by id. unbind clears every field that bind
 * set. Neither method changes the view tree.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

/**
 * The type bound T lets one binder serve UserHomePageActivity and any subclass, because every
 * field it writes is declared on UserHomePageActivity.
 */
public class UserHomePageActivity$$ViewBinder<T extends UserHomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder knows how to search the given source for views. Each binding is a lookup followed
   * by a cast, so both the id and the field's type have to match the layout. The order of the
   * bindings does not matter because each one is independent of the others.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the layout, and
    // castView fails when the view's class does not match the field. In both cases the quoted
    // description names the field in the error message. Any layout variant used with this activity
    // must therefore contain all thirty-one ids.
    view = finder.findRequiredView(source, R.id.title_back_iv_alpha, "field 'titleBackIvAlpha'");
    target.titleBackIvAlpha = finder.castView(view, R.id.title_back_iv_alpha, "field 'titleBackIvAlpha'");
    view = finder.findRequiredView(source, R.id.dian_zan_number, "field 'dianZanNumber'");
    target.dianZanNumber = finder.castView(view, R.id.dian_zan_number, "field 'dianZanNumber'");
    view = finder.findRequiredView(source, R.id.fans_number, "field 'fansNumber'");
    target.fansNumber = finder.castView(view, R.id.fans_number, "field 'fansNumber'");
    view = finder.findRequiredView(source, R.id.user_avatar_image, "field 'userAvatarImage'");
    target.userAvatarImage = finder.castView(view, R.id.user_avatar_image, "field 'userAvatarImage'");
    view = finder.findRequiredView(source, R.id.user_nickname_tv, "field 'userNicknameTv'");
    target.userNicknameTv = finder.castView(view, R.id.user_nickname_tv, "field 'userNicknameTv'");
    view = finder.findRequiredView(source, R.id.user_sex_iv, "field 'userSexIv'");
    target.userSexIv = finder.castView(view, R.id.user_sex_iv, "field 'userSexIv'");
    view = finder.findRequiredView(source, R.id.user_age_tag_tv, "field 'userAgeTagTv'");
    target.userAgeTagTv = finder.castView(view, R.id.user_age_tag_tv, "field 'userAgeTagTv'");
    view = finder.findRequiredView(source, R.id.success_order_tv, "field 'successOrderTv'");
    target.successOrderTv = finder.castView(view, R.id.success_order_tv, "field 'successOrderTv'");
    view = finder.findRequiredView(source, R.id.cancel_order_number_tv, "field 'cancelOrderNumberTv'");
    target.cancelOrderNumberTv = finder.castView(view, R.id.cancel_order_number_tv, "field 'cancelOrderNumberTv'");
    view = finder.findRequiredView(source, R.id.xin_yong_number_tv, "field 'xinYongNumberTv'");
    target.xinYongNumberTv = finder.castView(view, R.id.xin_yong_number_tv, "field 'xinYongNumberTv'");
    // When a view carries both a field and a click handler, the description mentions both. The
    // failure message for a missing view then shows that the click handler is affected as well.
    view = finder.findRequiredView(source, R.id.hobby_tv, "field 'hobbyTv' and method 'onViewClicked'");
    target.hobbyTv = finder.castView(view, R.id.hobby_tv, "field 'hobbyTv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending. A quick double tap therefore reaches onViewClicked once, which matters for actions
    // such as follow or upload that start a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two RecyclerViews are only bound here. Their layout managers, adapters and data are set
    // in the activity's initLists and showUserInfo.
    view = finder.findRequiredView(source, R.id.order_list_recy, "field 'orderListRecy'");
    target.orderListRecy = finder.castView(view, R.id.order_list_recy, "field 'orderListRecy'");
    view = finder.findRequiredView(source, R.id.action_list_recy, "field 'actionListRecy'");
    target.actionListRecy = finder.castView(view, R.id.action_list_recy, "field 'actionListRecy'");
    view = finder.findRequiredView(source, R.id.attention_tv, "field 'attentionTv' and method 'onViewClicked'");
    target.attentionTv = finder.castView(view, R.id.attention_tv, "field 'attentionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_action, "field 'hintAction' and method 'onViewClicked'");
    target.hintAction = finder.castView(view, R.id.hint_action, "field 'hintAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_service_tv, "field 'publishServiceTv' and method 'onViewClicked'");
    target.publishServiceTv = finder.castView(view, R.id.publish_service_tv, "field 'publishServiceTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_action_tv, "field 'publishActionTv' and method 'onViewClicked'");
    target.publishActionTv = finder.castView(view, R.id.publish_action_tv, "field 'publishActionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.user_main_bottom_ll, "field 'userMainBottomLL'");
    target.userMainBottomLL = finder.castView(view, R.id.user_main_bottom_ll, "field 'userMainBottomLL'");
    view = finder.findRequiredView(source, R.id.edit_hobby_ed, "field 'editHobbyEd'");
    target.editHobbyEd = finder.castView(view, R.id.edit_hobby_ed, "field 'editHobbyEd'");
    view = finder.findRequiredView(source, R.id.cover_iv_top, "field 'coverIvTop'");
    target.coverIvTop = finder.castView(view, R.id.cover_iv_top, "field 'coverIvTop'");
    view = finder.findRequiredView(source, R.id.action_title_rel, "field 'actionTitleRel' and method 'onViewClicked'");
    target.actionTitleRel = finder.castView(view, R.id.action_title_rel, "field 'actionTitleRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.xin_yong_level_iv, "field 'xinYongLevelIv'");
    target.xinYongLevelIv = finder.castView(view, R.id.xin_yong_level_iv, "field 'xinYongLevelIv'");
    view = finder.findRequiredView(source, R.id.city_and_distance, "field 'cityAndDistance'");
    target.cityAndDistance = finder.castView(view, R.id.city_and_distance, "field 'cityAndDistance'");
    view = finder.findRequiredView(source, R.id.id_tag_tv, "field 'idTagTv'");
    target.idTagTv = finder.castView(view, R.id.id_tag_tv, "field 'idTagTv'");
    view = finder.findRequiredView(source, R.id.edit_iv, "field 'editIv' and method 'onViewClicked'");
    target.editIv = finder.castView(view, R.id.edit_iv, "field 'editIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.father_scroll, "field 'fatherScroll'");
    target.fatherScroll = finder.castView(view, R.id.father_scroll, "field 'fatherScroll'");
    view = finder.findRequiredView(source, R.id.title_classify_rel_alpha, "field 'titleClassifyRelAlpha'");
    target.titleClassifyRelAlpha = finder.castView(view, R.id.title_classify_rel_alpha, "field 'titleClassifyRelAlpha'");
    view = finder.findRequiredView(source, R.id.back_rel_alpha, "field 'backRelAlpha' and method 'onViewClicked'");
    target.backRelAlpha = finder.castView(view, R.id.back_rel_alpha, "field 'backRelAlpha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv_alpha, "field 'shareIvAlpha' and method 'onViewClicked'");
    target.shareIvAlpha = finder.castView(view, R.id.share_iv_alpha, "field 'shareIvAlpha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_yue, "field 'hintYue'");
    target.hintYue = finder.castView(view, R.id.hint_yue, "field 'hintYue'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = finder.castView(view, R.id.line3, "field 'line3'");
  }

  /**
   * unbind sets each of the thirty-one fields bound above back to null, and no others. After this
   * call, activity code that touches a view field gets a NullPointerException instead of reaching
   * a view that is no longer in use.
   */
  @Override
  public void unbind(T target) {
    target.titleBackIvAlpha = null;
    target.dianZanNumber = null;
    target.fansNumber = null;
    target.userAvatarImage = null;
    target.userNicknameTv = null;
    target.userSexIv = null;
    target.userAgeTagTv = null;
    target.successOrderTv = null;
    target.cancelOrderNumberTv = null;
    target.xinYongNumberTv = null;
    target.hobbyTv = null;
    target.orderListRecy = null;
    target.actionListRecy = null;
    target.attentionTv = null;
    target.hintAction = null;
    target.publishServiceTv = null;
    target.publishActionTv = null;
    target.userMainBottomLL = null;
    target.editHobbyEd = null;
    target.coverIvTop = null;
    target.actionTitleRel = null;
    target.xinYongLevelIv = null;
    target.cityAndDistance = null;
    target.idTagTv = null;
    target.editIv = null;
    target.fatherScroll = null;
    target.titleClassifyRelAlpha = null;
    target.backRelAlpha = null;
    target.shareIvAlpha = null;
    target.hintYue = null;
    target.line3 = null;
  }
}
