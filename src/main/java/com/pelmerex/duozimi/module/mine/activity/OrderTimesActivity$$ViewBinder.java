/*
 * Binds OrderTimesActivity's six view fields to the views with the matching layout ids. Clicks on
 * the back icon and the confirm button are sent to its onViewClicked. Each view is looked up with
 * findRequiredView and then cast to its field's type with castView. Both click listeners are
 * DebouncingOnClickListener instances that forward the clicked view. unbind sets each of the six
 * fields back to null.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class OrderTimesActivity$$ViewBinder<T extends OrderTimesActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused only for the back icon and the confirm button, the two views that also get click
		// listeners.
		View view;
		view = finder.findRequiredView(source, R.id.mine_iv_back, "field 'mineIvBack' and method 'onViewClicked'");
		target.mineIvBack = finder.castView(view, R.id.mine_iv_back, "field 'mineIvBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvServiceTitle = finder.castView(finder.findRequiredView(source, R.id.tv_service_title, "field 'tvServiceTitle'"), R.id.tv_service_title, "field 'tvServiceTitle'");
		view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
		target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
		// Same method as the back icon's listener; onViewClicked tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etOrderTime = finder.castView(finder.findRequiredView(source, R.id.et_order_time, "field 'etOrderTime'"), R.id.et_order_time, "field 'etOrderTime'");
		target.tvDescripe = finder.castView(finder.findRequiredView(source, R.id.tv_descripe, "field 'tvDescripe'"), R.id.tv_descripe, "field 'tvDescripe'");
		target.tvNumberCount = finder.castView(finder.findRequiredView(source, R.id.tv_number_count, "field 'tvNumberCount'"), R.id.tv_number_count, "field 'tvNumberCount'");
	}

	/**
	 * Nulls every field bind assigned, so the activity stops holding the views after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.mineIvBack = null;
		target.tvServiceTitle = null;
		target.btnConfirm = null;
		target.etOrderTime = null;
		target.tvDescripe = null;
		target.tvNumberCount = null;
	}
}
