/*
 * Binds FillInNameActivity's back button, text field and commit button to its fields, and sends
 * both button clicks to target.onViewClicked. unbind sets the three fields to null.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class FillInNameActivity$$ViewBinder<T extends FillInNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused, so each view can be both cast into its field and
        // given a listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // DebouncingOnClickListener drops a click that arrives immediately after one it has just
        // handled. This keeps a fast double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The text field gets no listener; it is only read when commit is pressed.
        target.fillInName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.fill_in_name, "field 'fillInName'"), R.id.fill_in_name, "field 'fillInName'");
        view = (View) finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
        target.commit = (TextView) finder.castView(view, R.id.commit, "field 'commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.fillInName = null;
        target.commit = null;
    }
}
