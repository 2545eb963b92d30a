/*
 * Binds ModifyPwdActivity's eleven view fields from the inflated layout and routes clicks on five
 * of them (back, phone clear, send-code, eye toggle and commit) to the activity's single
 * onViewClicked(View), which tells them apart by id. bind needs the layout to be in place because
 * every lookup is required. unbind later nulls the same eleven fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain every id bound here. castView then converts the found view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
        target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
        // DebouncingOnClickListener swallows a click that arrives while an earlier one is still
        // pending, so a rapid double tap yields one onViewClicked call. Each listener passes the
        // tapped view on so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_number_clear, "field 'phoneNumberClear' and method 'onViewClicked'");
        target.phoneNumberClear = finder.castView(view, R.id.phone_number_clear, "field 'phoneNumberClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields with no click handler are looked up and cast in one expression. Their description
        // names only the field.
        target.etForgetPhone = finder.castView(finder.findRequiredView(source, R.id.et_forget_phone, "field 'etForgetPhone'"), R.id.et_forget_phone, "field 'etForgetPhone'");
        target.inputPhoneRl = finder.castView(finder.findRequiredView(source, R.id.input_phone_rl, "field 'inputPhoneRl'"), R.id.input_phone_rl, "field 'inputPhoneRl'");
        view = finder.findRequiredView(source, R.id.btn_forget_code, "field 'btnForgetCode' and method 'onViewClicked'");
        target.btnForgetCode = finder.castView(view, R.id.btn_forget_code, "field 'btnForgetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etForgetCode = finder.castView(finder.findRequiredView(source, R.id.et_forget_code, "field 'etForgetCode'"), R.id.et_forget_code, "field 'etForgetCode'");
        target.inputCodeRl = finder.castView(finder.findRequiredView(source, R.id.input_code_rl, "field 'inputCodeRl'"), R.id.input_code_rl, "field 'inputCodeRl'");
        target.etForgetPassword = finder.castView(finder.findRequiredView(source, R.id.et_forget_password, "field 'etForgetPassword'"), R.id.et_forget_password, "field 'etForgetPassword'");
        view = finder.findRequiredView(source, R.id.eys_state, "field 'eysState' and method 'onViewClicked'");
        target.eysState = finder.castView(view, R.id.eys_state, "field 'eysState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.inputPasswordRl = finder.castView(finder.findRequiredView(source, R.id.input_password_rl, "field 'inputPasswordRl'"), R.id.input_password_rl, "field 'inputPasswordRl'");
        // commit gets its click handler whatever the inputs hold. Whether a request is sent is
        // decided in onViewClicked by validating the three fields.
        view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mineIvBack = null;
        target.phoneNumberClear = null;
        target.etForgetPhone = null;
        target.inputPhoneRl = null;
        target.btnForgetCode = null;
        target.etForgetCode = null;
        target.inputCodeRl = null;
        target.etForgetPassword = null;
        target.eysState = null;
        target.inputPasswordRl = null;
        target.commit = null;
    }
}
