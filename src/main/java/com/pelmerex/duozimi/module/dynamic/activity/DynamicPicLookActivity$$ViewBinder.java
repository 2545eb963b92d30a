/*
 * Binds DynamicPicLookActivity's pager and back area from source into its fields and gives the
 * back area a debounced click listener. The listener calls the no-argument onViewClicked, so the
 * clicked view is not passed. unbind nulls both fields.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.module.dynamic.ViewPagerX;

public class DynamicPicLookActivity$$ViewBinder<T extends DynamicPicLookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with this description.
    view = (View) finder.findRequiredView(source, R.id.invite_pic_viewpage, "field 'invitePicViewpage'");
    target.invitePicViewpage = finder.castView(view, R.id.invite_pic_viewpage, "field 'invitePicViewpage'");
    view = (View) finder.findRequiredView(source, R.id.back_rel, "field 'backRel' and method 'onViewClicked'");
    target.backRel = finder.castView(view, R.id.back_rel, "field 'backRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.invitePicViewpage = null;
    target.backRel = null;
  }
}
