/*
 * Binds six views of OpinionMoldActivity by id, casting each one to its field's type. Clicks on
 * the title-left icon and the confirm text go to onViewClicked through debouncing listeners.
 * unbind clears the same six fields, so they hold views only between bind and unbind.
 */
package com.pelmerex.duozimi.module.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class OpinionMoldActivity$$ViewBinder<T extends OpinionMoldActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing, which names the
        // field and the method that broke.
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        // Both listeners call the same onViewClicked, which switches on the view id. Debouncing
        // filters out rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleCenter = finder.castView(finder.findRequiredView(source, R.id.tv_title_center, "field 'tvTitleCenter'"), R.id.tv_title_center, "field 'tvTitleCenter'");
        // These views get a field but no click handler, so they are found and cast in a single
        // expression.
        target.re11 = finder.castView(finder.findRequiredView(source, R.id.re1_1, "field 're11'"), R.id.re1_1, "field 're11'");
        target.line1 = finder.castView(finder.findRequiredView(source, R.id.line1, "field 'line1'"), R.id.line1, "field 'line1'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chooseOpinionRecy = finder.castView(finder.findRequiredView(source, R.id.choose_opinion_recy, "field 'chooseOpinionRecy'"), R.id.choose_opinion_recy, "field 'chooseOpinionRecy'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the old views.
        target.ivTitleLeft = null;
        target.tvTitleCenter = null;
        target.re11 = null;
        target.line1 = null;
        target.tvSure = null;
        target.chooseOpinionRecy = null;
    }
}
