/*
 * Connects the views of the edit-profile screen to the fields of an EditDataActivity and routes
 * their clicks back to it. bind looks up each view by its resource ID inside source through the
 * finder, casts it to the field's type and stores it on target. Eight of the rows and buttons also
 * get a debounced listener that hands the clicked view to target.onViewClicked, which tells them
 * apart by ID. unbind is meant to follow bind and clears every field that bind assigned, so the
 * activity stops holding those views.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

/**
 * T is bounded by EditDataActivity so the binder can write that activity's package-private view
 * fields directly.
 */
public class EditDataActivity$$ViewBinder<T extends EditDataActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views and is passed unchanged to every finder call; target
     * receives both the fields and the click callbacks.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each clickable view, so the same reference that was cast into the
        // field is the one that receives the listener.
        View view;
        // The text argument names the field and method that need this view; the finder puts it in
        // the error it raises when the ID is absent, so a missing view fails here at bind time
        // instead of surfacing later as a null field.
        view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
        target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
        // Every listener here forwards to the single onViewClicked, so a new clickable view also
        // needs a matching case there keyed on its ID. DebouncingOnClickListener drops a click
        // that arrives while an earlier debounced click is still pending, so a quick double tap
        // starts only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are only displayed or updated, such as the avatar image and the value texts,
        // are found and cast in one expression and get no listener.
        target.mineCvEditHeader = finder.castView(finder.findRequiredView(source, R.id.mine_cv_edit_header, "field 'mineCvEditHeader'"), R.id.mine_cv_edit_header, "field 'mineCvEditHeader'");
        view = finder.findRequiredView(source, R.id.mine_ll_edit_header, "field 'mineLlEditHeader' and method 'onViewClicked'");
        target.mineLlEditHeader = finder.castView(view, R.id.mine_ll_edit_header, "field 'mineLlEditHeader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvModifyName = finder.castView(finder.findRequiredView(source, R.id.mine_tv_modify_name, "field 'mineTvModifyName'"), R.id.mine_tv_modify_name, "field 'mineTvModifyName'");
        view = finder.findRequiredView(source, R.id.mine_ll_modify_name, "field 'mineLlModifyName' and method 'onViewClicked'");
        target.mineLlModifyName = finder.castView(view, R.id.mine_ll_modify_name, "field 'mineLlModifyName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvSelectSex = finder.castView(finder.findRequiredView(source, R.id.mine_tv_select_sex, "field 'mineTvSelectSex'"), R.id.mine_tv_select_sex, "field 'mineTvSelectSex'");
        view = finder.findRequiredView(source, R.id.mine_ll_select_sex, "field 'mineLlSelectSex' and method 'onViewClicked'");
        target.mineLlSelectSex = finder.castView(view, R.id.mine_ll_select_sex, "field 'mineLlSelectSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvSelectCity = finder.castView(finder.findRequiredView(source, R.id.mine_tv_select_city, "field 'mineTvSelectCity'"), R.id.mine_tv_select_city, "field 'mineTvSelectCity'");
        view = finder.findRequiredView(source, R.id.mine_ll_select_city, "field 'mineLlSelectCity' and method 'onViewClicked'");
        target.mineLlSelectCity = finder.castView(view, R.id.mine_ll_select_city, "field 'mineLlSelectCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvSelectAge = finder.castView(finder.findRequiredView(source, R.id.mine_tv_select_age, "field 'mineTvSelectAge'"), R.id.mine_tv_select_age, "field 'mineTvSelectAge'");
        view = finder.findRequiredView(source, R.id.mine_ll_select_age, "field 'mineLlSelectAge' and method 'onViewClicked'");
        target.mineLlSelectAge = finder.castView(view, R.id.mine_ll_select_age, "field 'mineLlSelectAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mineTvMyInviteCode = finder.castView(finder.findRequiredView(source, R.id.mine_tv_my_invite_code, "field 'mineTvMyInviteCode'"), R.id.mine_tv_my_invite_code, "field 'mineTvMyInviteCode'");
        view = finder.findRequiredView(source, R.id.mine_ll_my_invite_code, "field 'mineLlMyInviteCode' and method 'onViewClicked'");
        target.mineLlMyInviteCode = finder.castView(view, R.id.mine_ll_my_invite_code, "field 'mineLlMyInviteCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit button is bound like the rows; its click reaches onViewClicked, which calls
        // submitData.
        view = finder.findRequiredView(source, R.id.btn_edit_data, "field 'btnEditData' and method 'onViewClicked'");
        target.btnEditData = finder.castView(view, R.id.btn_edit_data, "field 'btnEditData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the same fields that bind assigned, in the same order; the click listeners set in
     * bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.mineIvBack = null;
        target.mineCvEditHeader = null;
        target.mineLlEditHeader = null;
        target.mineTvModifyName = null;
        target.mineLlModifyName = null;
        target.mineTvSelectSex = null;
        target.mineLlSelectSex = null;
        target.mineTvSelectCity = null;
        target.mineLlSelectCity = null;
        target.mineTvSelectAge = null;
        target.mineLlSelectAge = null;
        target.mineTvMyInviteCode = null;
        target.mineLlMyInviteCode = null;
        target.btnEditData = null;
    }
}
