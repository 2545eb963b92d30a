/*
 * Binds VIPCertificationAcivity's back layout and its tvZmrz and vipRenzheng text views to the
 * matching fields and forwards a click on any of them to onViewClicked, which switches on the view
 * id; unbind nulls all three fields.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class VIPCertificationAcivity$$ViewBinder<T extends VIPCertificationAcivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        // castView casts to the field's declared type, here RelativeLayout, and reports the
        // description if the view in the layout has another type.
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener keeps a fast double tap from starting the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zmrz, "field 'tvZmrz' and method 'onViewClicked'");
        target.tvZmrz = finder.castView(view, R.id.tv_zmrz, "field 'tvZmrz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.vip_renzheng, "field 'vipRenzheng' and method 'onViewClicked'");
        target.vipRenzheng = finder.castView(view, R.id.vip_renzheng, "field 'vipRenzheng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the three fields lets the views be released along with the layout.
        target.rlBack = null;
        target.tvZmrz = null;
        target.vipRenzheng = null;
    }
}
