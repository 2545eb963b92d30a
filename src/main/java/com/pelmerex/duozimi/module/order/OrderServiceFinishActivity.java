/*
 * Screen built from activity_order_service_finish whose only action is a back view that closes it.
 * onCreate binds views with ButterKnife after super.onCreate has run, so back is set before any
 * click can arrive.
 */
package com.pelmerex.duozimi.module.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;

public class OrderServiceFinishActivity extends BaseAppActivity {

	@Bind(R.id.back)
	TextView back;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_service_finish;
	}

	@Override
	protected void initViews() {
		super.initViews();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	
	@OnClick(R.id.back)
	public void onViewClicked() {
						finish();
	}
}
