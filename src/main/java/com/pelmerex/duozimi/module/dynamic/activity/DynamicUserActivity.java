/*
 * Hosts a DynamicFragment for one user's items. start records the user id and type and launches
 * the activity, and getFirstFragment builds the fragment from them. onDestroy resets the shared
 * DynamicPresenter type to sortType and the DynamicFragment category to -1.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmerex.duozimi.base.fragment.BaseFragment;
import com.pelmerex.duozimi.base.activity.BaseCommonActivity;
import com.pelmerex.duozimi.presenter.DynamicPresenter;
import com.pelmerex.duozimi.module.dynamic.fragment.DynamicFragment;
import com.tendcloud.tenddata.TCAgent;

public class DynamicUserActivity extends BaseCommonActivity {
	/**
	 * start sets these and also puts them in the intent, which getFirstFragment reads. They are static, so a later start
	 * overwrites them for every instance.
	 */
	public static String userId;
	public static int userType;

	public static void start(Context context, String uid,int type) {
		userId = uid;
		userType = type;
		Intent starter = new Intent(context, DynamicUserActivity.class);
		starter.putExtra("userId", uid);
		starter.putExtra("userType", type);
		// NEW_TASK lets start be called with a context that is not an activity, such as the
		// application context.
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starter);
	}

	@Override
	protected BaseFragment getFirstFragment() {
		Intent intent = getIntent();
		// Intent extras take priority; the static fields are the fallback. An intent without
		// userType, for example, gets the last value that start stored.
		String uid = intent.hasExtra("userId") ? intent.getStringExtra("userId") : userId;
		int type = intent.getIntExtra("userType", userType);
		return DynamicFragment.newInstance(DynamicPresenter.modeOne,uid,type,-1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DynamicPresenter.setDynamicType(DynamicPresenter.sortType);
		DynamicFragment.setCategoryId(-1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onPageStart(getApplicationContext(), "用户动态");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(getApplicationContext(), "用户动态");
	}
}
