/*
 * Binds MyFollowActivity's view fields to the views with the matching layout ids and sends clicks
 * on the back icon and the blacklist text to its onViewClicked. Each view is looked up with
 * findRequiredView and then cast to its field's type with castView. The description strings passed
 * along name the field and method in any lookup error. Clicks go through
 * DebouncingOnClickListener. unbind clears the same five fields that bind sets.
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

public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused only for the two views that get both a field and a click listener.
		View view;
		view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
		target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
		// Both listeners call the same onViewClicked, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mineTvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_tv_follow, "field 'mineTvFollow'"), R.id.mine_tv_follow, "field 'mineTvFollow'");
		target.mineRvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_rv_follow, "field 'mineRvFollow'"), R.id.mine_rv_follow, "field 'mineRvFollow'");
		target.mineSvFollow = finder.castView(finder.findRequiredView(source, R.id.mine_sv_follow, "field 'mineSvFollow'"), R.id.mine_sv_follow, "field 'mineSvFollow'");
		view = finder.findRequiredView(source, R.id.mine_tv_black, "field 'mineTvBlack' and method 'onViewClicked'");
		target.mineTvBlack = finder.castView(view, R.id.mine_tv_black, "field 'mineTvBlack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Nulls every field bind assigned, so the activity stops holding the views after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.mineIvBack = null;
		target.mineTvFollow = null;
		target.mineRvFollow = null;
		target.mineSvFollow = null;
		target.mineTvBlack = null;
	}
}
