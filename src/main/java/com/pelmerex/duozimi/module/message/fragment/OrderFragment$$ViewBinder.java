/*
 * Binds and releases the two views OrderFragment uses. bind looks up each required view by its
 * resource id in the given source and casts it into the matching field of the target. unbind sets
 * both fields back to null, so the fragment no longer holds the old view tree.
 */
package com.pelmerex.duozimi.module.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.messageOrderRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.message_order_recyclerview, "field 'messageOrderRecyclerview'"), R.id.message_order_recyclerview, "field 'messageOrderRecyclerview'");
        target.messageOrderSpringview = finder.castView((View) finder.findRequiredView(source, R.id.message_order_springview, "field 'messageOrderSpringview'"), R.id.message_order_springview, "field 'messageOrderSpringview'");
    }

    @Override
    public void unbind(T target) {
        target.messageOrderRecyclerview = null;
        target.messageOrderSpringview = null;
    }
}
