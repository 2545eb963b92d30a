/*
 * Turns RxJava events into hooks. onStart calls beforeRequest, each onNext value reaches the
 * abstract onSuccess, and onError maps the throwable to a code and a localized message for
 * showError. cancel lets callers drop a pending request through Cancelable.
 */
package com.pelmerex.duozimi.api.network.callback;

import com.blankj.utilcode.util.NetworkUtils;
import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.cancel.Cancelable;
import com.pelmerex.duozimi.api.network.error.ApiException;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public abstract class LoadingSubscriber<T> extends BaseSubscriber<T> implements Cancelable { // Cancelable  取消网络请求

	public void beforeRequest() {
	}
	
	@Override
	public void onStart() {
		super.onStart();
		beforeRequest();
	}

	@Override
	public void onCompleted() {
		hideLoading();
	}
	
	@Override
	public void onError(Throwable e) {
		String errorStr = AppContext.getInstance().getResources().getString(R.string.unknown_error);
		// Transport failures carry no server code, so -1 is passed. NetworkUtils.isConnected
		// chooses which of two messages is shown.
		if (e instanceof IOException) {
			if (NetworkUtils.isConnected()) {
				errorStr = AppContext.getInstance().getResources().getString(R.string.network_not_use);
			} else {
				errorStr = AppContext.getInstance().getResources().getString(R.string.network_error);
			}
			showError(-1, errorStr);
		} else if (e instanceof HttpException) {
			HttpException httpException = (HttpException)e;
			errorStr = AppContext.getInstance().getResources().getString(R.string.network_connection_exception);
			showError(-1, errorStr);
		} else if (e instanceof ApiException) {
			ApiException apiexp = (ApiException) e;
			showError(apiexp.getCode(), e.getMessage());
		} else if (e instanceof ClassCastException){
			showError(-1,AppContext.getInstance().getResources().getString(R.string.data_class_conversion_error));
		}
		hideLoading();
	}
	
	@Override
	public void onNext(T t) {
		super.onNext(t);
		onSuccess(t);
	}

	protected void showError(int errorCode, String msg) {

	}
	
	private void hideLoading(){
	}
	
	@Override
	public void cancel() {
		// Once unsubscribed, further calls do nothing.
		if (!isUnsubscribed()) { // 取消订阅
			unsubscribe();
		}
	}

	protected abstract void onSuccess(T t);
}
