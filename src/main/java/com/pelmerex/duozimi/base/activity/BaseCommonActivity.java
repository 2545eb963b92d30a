package com.pelmerex.duozimi.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.BaseFragment;

/**
 * Hosts one fragment at a time in a shared container, backed by the fragment back stack.
 */
public abstract class BaseCommonActivity extends BaseAppActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment;
	}

	/**
	 * get fragment container's id
	 *
	 * @return container id
	 */
	protected int getFragmentContainerId() {
		return R.id.fragment_container;
	}

	/**
	 * get the first fragment of the activity
	 *
	 * @return BaseFragment
	 */
	protected abstract BaseFragment getFirstFragment();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first fragment is added only when the manager holds no fragment yet. A null from
		// getFirstFragment fails fast rather than leaving the container empty.
		if (this.getSupportFragmentManager().getFragments().isEmpty()) {
			BaseFragment fragment = getFirstFragment();
			if (fragment == null) {
				throw new NullPointerException("getFirstFragment() cannot be null");
			}
			showFragment(fragment);
		}
	}

	public void showFragment(BaseFragment fragment) {
		if (fragment != null) {
			// Every fragment, the first included, goes on the back stack under its simple class
			// name. One entry therefore means only the first fragment is showing.
			this.getSupportFragmentManager()
					.beginTransaction()
					.replace(getFragmentContainerId(), fragment, fragment.getClass().getSimpleName())
					.addToBackStack(fragment.getClass().getSimpleName())
					.commitAllowingStateLoss();
		}
	}

	public void navigateBack() {
		// Pops only while more than one entry exists, so the first fragment is never popped into
		// an empty container.
		if (this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
			this.getSupportFragmentManager().popBackStack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with one entry finishes the activity. Returning true means BaseActivity's back
		// handling, including relocking the keys, never runs here.
		if (KeyEvent.KEYCODE_BACK == keyCode)  {
			if (this.getSupportFragmentManager().getBackStackEntryCount() == 1) {
				finish();
			} else {
				navigateBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Forwards an activity result to the fragment in the container.
	 *
	 * @param requestCode this code is identified for caller
	 * @param resultCode  indicate status of data
	 * @param data        Intent data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Super dispatches results of requests a fragment started itself; a BaseFragment in this
		// container also receives every result directly.
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (fragment != null && fragment instanceof BaseFragment) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
