/*
 * Connects NotificationFragment's RecyclerView and SpringView fields to the views with matching
 * ids in the inflated layout. bind finds each required view in the source, casts it to the field's
 * type and assigns it, naming the quoted field in the error ButterKnife raises when a view is
 * missing. unbind sets both fields back to null so the fragment releases them when its view goes
 * away.
 */
package com.pelmerex.duozimi.module.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class NotificationFragment$$ViewBinder<T extends NotificationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_notification_recyclerview, "field 'messageNotificationRecyclerview'");
        target.messageNotificationRecyclerview = finder.castView(view, R.id.message_notification_recyclerview, "field 'messageNotificationRecyclerview'");
        view = finder.findRequiredView(source, R.id.message_notification_springview, "field 'messageNotificationSpringview'");
        target.messageNotificationSpringview = finder.castView(view, R.id.message_notification_springview, "field 'messageNotificationSpringview'");
    }

    @Override
    public void unbind(T target) {
        target.messageNotificationRecyclerview = null;
        target.messageNotificationSpringview = null;
    }
}
