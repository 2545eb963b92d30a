/*
 * Binds MessageTabFragment's tab layout and ViewPager fields to the views with matching ids in the
 * source. Each required view is found, cast to the field's type and assigned, with the quoted
 * field name used in ButterKnife's error if a view is absent. unbind nulls both fields.
 */
package com.pelmerex.duozimi.module.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class MessageTabFragment$$ViewBinder<T extends MessageTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_tab, "field 'mCommonLayout'");
        target.mCommonLayout = finder.castView(view, R.id.common_tab, "field 'mCommonLayout'");
        view = finder.findRequiredView(source, R.id.message_view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.message_view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mCommonLayout = null;
        target.mViewPager = null;
    }
}
