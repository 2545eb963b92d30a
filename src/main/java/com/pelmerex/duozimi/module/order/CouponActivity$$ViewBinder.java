/*
 * Binds CouponActivity's back button, bind text and coupon ListView from source into the target's
 * fields. Both clickable views send their clicks through a DebouncingOnClickListener to
 * target.onViewClicked, which receives the tapped view. unbind clears the three fields again.
 */
package com.pelmerex.duozimi.module.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.duozimi.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.mine_iv_back,
				"field 'mineIvBack' and method 'onViewClicked'");
		target.mineIvBack = finder.castView(view, R.id.mine_iv_back,
				"field 'mineIvBack'");
		// DebouncingOnClickListener drops rapid repeat taps, so one press gives a single
		// onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_bind,
				"field 'tvBind' and method 'onViewClicked'");
		target.tvBind = finder.castView(view, R.id.tv_bind,
				"field 'tvBind'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The list gets no click handler here; CouponActivity sets its item listener itself.
		target.couponListview = finder.castView(finder.<ListView>findRequiredView(source,
				R.id.coupon_listview, "field 'couponListview'"), R.id.coupon_listview, "field 'couponListview'");		
	}


	@Override
	public void unbind(T target) {
		// Nulling the fields leaves the target holding no view references after unbind.
		target.mineIvBack = null;
		target.tvBind = null;
		target.couponListview = null;
	}

}
