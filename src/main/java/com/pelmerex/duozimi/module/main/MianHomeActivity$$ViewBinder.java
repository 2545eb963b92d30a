/*
 * Binds the main activity's tab bar, badge and overlay views from the layout to its fields, wires
 * their clicks to the activity's handler, and drops the view references again on unbind. bind
 * looks up each id through the finder, casts the view to the field's type, and stores it on the
 * target. For the five tab containers and two overlay views it also installs a click listener that
 * forwards to onViewClicked. unbind nulls every field that bind filled, so it should only follow a
 * completed bind.
 */
package com.pelmerex.duozimi.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class MianHomeActivity$$ViewBinder<T extends MianHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup reuses the local view, so each listener must be attached right after its own
   * lookup and before view is reassigned. Otherwise the listener would land on the wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source. The quoted description is used
    // only to name the field in that error, so a layout without any of these ids fails here rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.fragment_container_tab, "field 'fragmentContainerTab'");
    target.fragmentContainerTab = finder.castView(view, R.id.fragment_container_tab, "field 'fragmentContainerTab'");
    view = finder.findRequiredView(source, R.id.iv_tab_home, "field 'ivTabHome'");
    target.ivTabHome = finder.castView(view, R.id.iv_tab_home, "field 'ivTabHome'");
    view = finder.findRequiredView(source, R.id.home_tv, "field 'homeTv'");
    target.homeTv = finder.castView(view, R.id.home_tv, "field 'homeTv'");
    // The description names both the field and the method because this view gets a field and a
    // click listener, so a missing view is reported against both.
    view = finder.findRequiredView(source, R.id.ll_tab_home, "field 'llTabHome' and method 'onViewClicked'");
    target.llTabHome = finder.castView(view, R.id.ll_tab_home, "field 'llTabHome'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a tab
    // reaches onViewClicked once instead of starting two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // All seven listeners call the same onViewClicked. The activity tells them apart by
        // clickedView's id, so the ids here must match the cases it switches on.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_action, "field 'ivTabAction'");
    target.ivTabAction = finder.castView(view, R.id.iv_tab_action, "field 'ivTabAction'");
    view = finder.findRequiredView(source, R.id.action_tv, "field 'actionTv'");
    target.actionTv = finder.castView(view, R.id.action_tv, "field 'actionTv'");
    view = finder.findRequiredView(source, R.id.ll_tab_action, "field 'llTabAction' and method 'onViewClicked'");
    target.llTabAction = finder.castView(view, R.id.ll_tab_action, "field 'llTabAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_matching, "field 'ivTabMatching'");
    target.ivTabMatching = finder.castView(view, R.id.iv_tab_matching, "field 'ivTabMatching'");
    view = finder.findRequiredView(source, R.id.matching_tv, "field 'matchingTv'");
    target.matchingTv = finder.castView(view, R.id.matching_tv, "field 'matchingTv'");
    view = finder.findRequiredView(source, R.id.ll_tab_matching, "field 'llTabMatching' and method 'onViewClicked'");
    target.llTabMatching = finder.castView(view, R.id.ll_tab_matching, "field 'llTabMatching'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_message, "field 'ivTabMessage'");
    target.ivTabMessage = finder.castView(view, R.id.iv_tab_message, "field 'ivTabMessage'");
    view = finder.findRequiredView(source, R.id.message_tv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.message_tv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.ll_tab_message, "field 'llTabMessage' and method 'onViewClicked'");
    target.llTabMessage = finder.castView(view, R.id.ll_tab_message, "field 'llTabMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_mine, "field 'ivTabMine'");
    target.ivTabMine = finder.castView(view, R.id.iv_tab_mine, "field 'ivTabMine'");
    view = finder.findRequiredView(source, R.id.mine_tv, "field 'mineTv'");
    target.mineTv = finder.castView(view, R.id.mine_tv, "field 'mineTv'");
    view = finder.findRequiredView(source, R.id.ll_tab_mine, "field 'llTabMine' and method 'onViewClicked'");
    target.llTabMine = finder.castView(view, R.id.ll_tab_mine, "field 'llTabMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The message hint, the match count badge and the two overlay images get fields but no
    // listener, so clicks on them never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_tab_message_hint, "field 'ivTabMessageHint'");
    target.ivTabMessageHint = finder.castView(view, R.id.iv_tab_message_hint, "field 'ivTabMessageHint'");
    view = finder.findRequiredView(source, R.id.match_message_count_tv, "field 'matchMessageCountTv'");
    target.matchMessageCountTv = finder.castView(view, R.id.match_message_count_tv, "field 'matchMessageCountTv'");
    view = finder.findRequiredView(source, R.id.supernatant_publish_iv, "field 'supernatantPublishIv'");
    target.supernatantPublishIv = finder.castView(view, R.id.supernatant_publish_iv, "field 'supernatantPublishIv'");
    view = finder.findRequiredView(source, R.id.supernatant_menu_iv, "field 'supernatantMenuIv'");
    target.supernatantMenuIv = finder.castView(view, R.id.supernatant_menu_iv, "field 'supernatantMenuIv'");
    view = finder.findRequiredView(source, R.id.supernatant_next_home, "field 'supernatantNextHome' and method 'onViewClicked'");
    target.supernatantNextHome = finder.castView(view, R.id.supernatant_next_home, "field 'supernatantNextHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The overlay container is bound last and also forwards its clicks, so taps anywhere on the
    // overlay reach the same handler as its next button.
    view = finder.findRequiredView(source, R.id.supernatant_rel, "field 'supernatantRel' and method 'onViewClicked'");
    target.supernatantRel = finder.castView(view, R.id.supernatant_rel, "field 'supernatantRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears all 22 fields set in bind. The listeners stay attached to the views, and the target
   * must not touch these fields after this call.
   */
  @Override public void unbind(T target) {
    target.fragmentContainerTab = null;
    target.ivTabHome = null;
    target.homeTv = null;
    target.llTabHome = null;
    target.ivTabAction = null;
    target.actionTv = null;
    target.llTabAction = null;
    target.ivTabMatching = null;
    target.matchingTv = null;
    target.llTabMatching = null;
    target.ivTabMessage = null;
    target.messageTv = null;
    target.llTabMessage = null;
    target.ivTabMine = null;
    target.mineTv = null;
    target.llTabMine = null;
    target.ivTabMessageHint = null;
    target.matchMessageCountTv = null;
    target.supernatantPublishIv = null;
    target.supernatantMenuIv = null;
    target.supernatantNextHome = null;
    target.supernatantRel = null;
  }
}
