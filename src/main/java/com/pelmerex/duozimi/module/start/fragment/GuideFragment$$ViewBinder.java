/*
 * Links GuideFragment's banner, skip-text and enter-button fields to the views with matching ids
 * in the source, and clears them again on unbind. findRequiredView makes every id mandatory, so a
 * layout without one fails at bind time. castView converts each found view to the field's declared
 * type.
 */
package com.pelmerex.duozimi.module.start.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_guide_background, "field 'mBannerGuideBackground'");
    target.mBannerGuideBackground = finder.castView(view, R.id.banner_guide_background, "field 'mBannerGuideBackground'");
    view = finder.findRequiredView(source, R.id.tv_guide_skip, "field 'mTvGuideSkip'");
    target.mTvGuideSkip = finder.castView(view, R.id.tv_guide_skip, "field 'mTvGuideSkip'");
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
    target.mBtnGuideEnter = finder.castView(view, R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
  }

  /**
   * Nulls the three fields so the fragment keeps no views after unbinding; they are valid only
   * between bind and unbind.
   */
  @Override
  public void unbind(T target) {
    target.mBannerGuideBackground = null;
    target.mTvGuideSkip = null;
    target.mBtnGuideEnter = null;
  }
}
