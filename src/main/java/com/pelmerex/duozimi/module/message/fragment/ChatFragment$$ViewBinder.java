/*
 * Binds ChatFragment's two layout views into its package-visible fields and releases them again.
 * bind looks up each required view by resource id in the source, casts it to the field's declared
 * type and assigns it. The quoted field name is used in the error ButterKnife raises when a view
 * is missing. unbind sets both fields back to null.
 */
package com.pelmerex.duozimi.module.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_chat_recyclerview, "field 'messageChatRecyclerview'");
        target.messageChatRecyclerview = finder.castView(view, R.id.message_chat_recyclerview, "field 'messageChatRecyclerview'");
        view = finder.findRequiredView(source, R.id.message_chat_springview, "field 'messageChatSpringview'");
        target.messageChatSpringview = finder.castView(view, R.id.message_chat_springview, "field 'messageChatSpringview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops this fragment's references to the view hierarchy being
        // destroyed.
        target.messageChatRecyclerview = null;
        target.messageChatSpringview = null;
    }
}
