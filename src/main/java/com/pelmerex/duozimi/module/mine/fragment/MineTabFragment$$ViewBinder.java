/*
 * Connects MineTabFragment to its inflated layout. bind looks up eighteen views by resource id in
 * the source and stores each in the matching package-visible field of the target. Twelve of those
 * views also get a click listener that forwards to target.onViewClicked, where the view id picks
 * the action. unbind nulls all eighteen fields. bind must run after the layout exists and before
 * any field is read, and unbind after the view is destroyed; the fragment's ButterKnife.bind and
 * ButterKnife.unbind calls follow that order.
 */
package com.pelmerex.duozimi.module.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class MineTabFragment$$ViewBinder<T extends MineTabFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks the views up in a fixed order. The first id missing from the source stops binding with
     * an exception, which leaves every later field unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup. Each listener reads its view from the click
        // argument rather than from this variable, so reassigning the variable afterwards does not
        // affect earlier listeners.
        View view;
        // The quoted description is used only in the error text when the id is not found, so the
        // failure names the field.
        view = finder.findRequiredView(source, R.id.mine_cv_header, "field 'mineCvHeader'");
        // castView casts the found view to the field's declared type, here ImageView. A layout
        // that uses another widget class for this id fails here with an error naming the field.
        target.mineCvHeader = finder.castView(view, R.id.mine_cv_header, "field 'mineCvHeader'");
        view = finder.findRequiredView(source, R.id.mine_tv_name, "field 'mineTvName'");
        target.mineTvName = finder.castView(view, R.id.mine_tv_name, "field 'mineTvName'");
        view = finder.findRequiredView(source, R.id.mine_tv_id, "field 'mineTvId'");
        target.mineTvId = finder.castView(view, R.id.mine_tv_id, "field 'mineTvId'");
        view = finder.findRequiredView(source, R.id.mine_iv_edit, "field 'mineIvEdit'");
        target.mineIvEdit = finder.castView(view, R.id.mine_iv_edit, "field 'mineIvEdit'");
        view = finder.findRequiredView(source, R.id.mine_tv_care, "field 'mineTvCare'");
        target.mineTvCare = finder.castView(view, R.id.mine_tv_care, "field 'mineTvCare'");
        view = finder.findRequiredView(source, R.id.mine_tv_fans, "field 'mineTvFans'");
        target.mineTvFans = finder.castView(view, R.id.mine_tv_fans, "field 'mineTvFans'");
        // From here on each view also carries a click handler, so the description names both the
        // field and onViewClicked for the error message.
        view = finder.findRequiredView(source, R.id.mine_tv_mycenter, "field 'mineTvMycenter' and method 'onViewClicked'");
        target.mineTvMycenter = finder.castView(view, R.id.mine_tv_mycenter, "field 'mineTvMycenter'");
        // The debouncing listener ignores a click that arrives before it has re-enabled itself. A
        // quick double tap therefore does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final in bind's parameters so these anonymous listeners can capture
                // it. Each listener passes its own clicked view, and onViewClicked switches on
                // that view's id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_tv_send_service, "field 'mineTvSendService' and method 'onViewClicked'");
        target.mineTvSendService = finder.castView(view, R.id.mine_tv_send_service, "field 'mineTvSendService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_tv_send_dynamic, "field 'mineTvSendDynamic' and method 'onViewClicked'");
        target.mineTvSendDynamic = finder.castView(view, R.id.mine_tv_send_dynamic, "field 'mineTvSendDynamic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_tv_myorder, "field 'mineTvMyorder' and method 'onViewClicked'");
        target.mineTvMyorder = finder.castView(view, R.id.mine_tv_myorder, "field 'mineTvMyorder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_tv_wallet, "field 'mineTvWallet' and method 'onViewClicked'");
        target.mineTvWallet = finder.castView(view, R.id.mine_tv_wallet, "field 'mineTvWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_tv_invite_friends, "field 'mineTvInviteFriends' and method 'onViewClicked'");
        target.mineTvInviteFriends = finder.castView(view, R.id.mine_tv_invite_friends, "field 'mineTvInviteFriends'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_tv_setting, "field 'mineTvSetting' and method 'onViewClicked'");
        target.mineTvSetting = finder.castView(view, R.id.mine_tv_setting, "field 'mineTvSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_tv_help, "field 'mineTvHelp' and method 'onViewClicked'");
        target.mineTvHelp = finder.castView(view, R.id.mine_tv_help, "field 'mineTvHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The click for editing is set on this container only. mine_iv_edit above is bound as a
        // field but gets no listener.
        view = finder.findRequiredView(source, R.id.rl_edit_data, "field 'rlEditData' and method 'onViewClicked'");
        target.rlEditData = finder.castView(view, R.id.rl_edit_data, "field 'rlEditData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onViewClicked'");
        target.rlFollow = finder.castView(view, R.id.rl_follow, "field 'rlFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
        target.rlFans = finder.castView(view, R.id.rl_fans, "field 'rlFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last of the twelve listeners, and all of them forward to the same method.
        // Any new clickable id also needs a case in onViewClicked, otherwise its default branch
        // does nothing.
        view = finder.findRequiredView(source, R.id.mine_tv_question, "field 'mineTvQuestion' and method 'onViewClicked'");
        target.mineTvQuestion = finder.castView(view, R.id.mine_tv_question, "field 'mineTvQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Drops every view reference set in bind, including the twelve views with listeners. The
     * listeners themselves stay attached to those views and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.mineCvHeader = null;
        target.mineTvName = null;
        target.mineTvId = null;
        target.mineIvEdit = null;
        target.mineTvCare = null;
        target.mineTvFans = null;
        target.mineTvMycenter = null;
        target.mineTvSendService = null;
        target.mineTvSendDynamic = null;
        target.mineTvMyorder = null;
        target.mineTvWallet = null;
        target.mineTvInviteFriends = null;
        target.mineTvSetting = null;
        target.mineTvHelp = null;
        target.rlEditData = null;
        target.rlFollow = null;
        target.rlFans = null;
        target.mineTvQuestion = null;
    }
}
