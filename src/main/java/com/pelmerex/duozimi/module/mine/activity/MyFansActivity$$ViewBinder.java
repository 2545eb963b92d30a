/*
 * Binds MyFansActivity's five view fields from the layout and attaches a debounced click handler
 * only to the back button. That handler calls the activity's no-argument onViewClicked. unbind
 * nulls the same five fields.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.widgets.springview.SpringView;

public class MyFansActivity$$ViewBinder<T extends MyFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required lookups fail with the quoted description if the layout lacks an id. The layout
        // must therefore provide all five, including the blacklist text that the activity then
        // hides.
        view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
        target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, because the target method takes no arguments.
                target.onViewClicked();
            }
        });
        target.mineTvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_tv_follow, "field 'mineTvFollow'"), R.id.mine_tv_follow, "field 'mineTvFollow'");
        target.mineRvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_rv_follow, "field 'mineRvFollow'"), R.id.mine_rv_follow, "field 'mineRvFollow'");
        target.mineSvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_sv_follow, "field 'mineSvFollow'"), R.id.mine_sv_follow, "field 'mineSvFollow'");
        target.mineTvBlack = finder.castView(finder.findRequiredView(source, R.id.mine_tv_black, "field 'mineTvBlack'"), R.id.mine_tv_black, "field 'mineTvBlack'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The back button keeps its listener.
        target.mineIvBack = null;
        target.mineTvFollow = null;
        target.mineRvFollow = null;
        target.mineSvFollow = null;
        target.mineTvBlack = null;
    }
}
