/*
 * Binds UploadPhotoActivity's album, take-picture and dismiss text views to its fields and routes
 * clicks on all three to onViewClicked, which branches on the view id; unbind sets the same three
 * fields back to null.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class UploadPhotoActivity$$ViewBinder<T extends UploadPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description names both the field and the click method, so the error raised for a
        // missing tv_album id says what needed it.
        view = finder.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onViewClicked'");
        target.tvAlbum = finder.castView(view, R.id.tv_album, "field 'tvAlbum'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap is not
        // delivered twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_take_pictures, "field 'tvTakePictures' and method 'onViewClicked'");
        target.tvTakePictures = finder.castView(view, R.id.tv_take_pictures, "field 'tvTakePictures'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dismisst, "field 'tvDismisst' and method 'onViewClicked'");
        target.tvDismisst = finder.castView(view, R.id.tv_dismisst, "field 'tvDismisst'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the views so the activity no longer points at them after
        // unbinding.
        target.tvAlbum = null;
        target.tvTakePictures = null;
        target.tvDismisst = null;
    }
}
