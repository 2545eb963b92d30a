/*
 * Binds OrderServiceFinishActivity's back view into target.back and sends its debounced clicks to
 * the no-argument onViewClicked. unbind clears the field.
 */
package com.pelmerex.duozimi.module.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class OrderServiceFinishActivity$$ViewBinder<T extends OrderServiceFinishActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.back,
				"field 'back' and method 'onViewClicked'");
		// The view is cast to the field's TextView type.
		target.back = finder.castView(view, R.id.back,
				"field 'back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}
	@Override
	public void unbind(T target) {
		target.back = null;
	}

}
