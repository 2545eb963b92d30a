/*
 * Adds app-wide bookkeeping to BaseActivity: each instance registers itself with ActivityStack on
 * create and removes itself on destroy, collects Rx subscriptions so they are all unsubscribed
 * when it is destroyed, and keeps at most one LoadingDialog open at a time.
 */
package com.pelmerex.duozimi.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelmerex.duozimi.ActivityStack;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.widgets.LoadingDialog;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public abstract class  BaseAppActivity extends BaseActivity{

	private CompositeSubscription subscriptions;

	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after BaseActivity.onCreate, so an activity that finished after failed argument
		// checks is still pushed; onDestroy removes it again.
		ActivityStack.getInstance().pushActivity(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unsubscribeAll();
		ActivityStack.getInstance().removeActivity(this);
	}


	public void addSubscription(Subscription subscription) {
		if (subscriptions == null) {
			// Created lazily, and unsubscribeAll drops it, so a later add gets a fresh container
			// instead of an already unsubscribed one that would unsubscribe new entries at once.
			subscriptions = new CompositeSubscription();
		}
		subscriptions.add(subscription);
	}

	public void unsubscribeAll() {
		if (subscriptions != null) {
			subscriptions.unsubscribe();
			subscriptions = null;
		}
	}


	public void showProgressDialog(String content,boolean cancelAble){
		// A call while a dialog is showing is ignored, even with different content;
		// stopProgressDialog must run first.
		if (loadingDialog==null){
			loadingDialog =new LoadingDialog(this,content,cancelAble);
			loadingDialog.showDialog();
		}
	}

	public void showLoadingDialog(boolean cancelAble){
		if (loadingDialog==null){
			loadingDialog =new LoadingDialog(this,getResources().getString(R.string.general_loading),cancelAble);
			loadingDialog.showDialog();
		}
	}

	public void stopProgressDialog() {
		if ( loadingDialog !=null){
			Log.i("zoujian","---stopProgressDialog-----");
			loadingDialog.dismissDialog();
			 // Clearing the field lets the next show call create a new dialog.
			 loadingDialog =null;
		}
	}

}
