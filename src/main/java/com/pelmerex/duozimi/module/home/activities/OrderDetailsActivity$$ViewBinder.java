/*
 * Looks up the required meddle_hint_tv view, casts it into OrderDetailsActivity's meddleHintTv
 * field and clears that field on unbind; a missing or wrongly typed view makes bind throw.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.meddleHintTv = finder.castView((View) finder.findRequiredView(source, R.id.meddle_hint_tv, "field 'meddleHintTv'"), R.id.meddle_hint_tv, "field 'meddleHintTv'");
  }

  @Override public void unbind(T target) {
    target.meddleHintTv = null;
  }
}
