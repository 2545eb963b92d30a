/*
 * Reduces every error to text. Transport, HTTP and cast failures become localized messages for
 * showMessage, while ApiException goes through showError with its code. onNext forwards each value
 * to the abstract onSuccess, and onCompleted does nothing.
 */
package com.pelmerex.duozimi.api.network.callback;

import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.network.error.ApiException;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class MessageSubscriber<T> extends Subscriber<T> { // 封装 onError  onNext  onCompleted

	// onError 方法
	@Override
	public void onError(Throwable e) {
		Log.i("","------onError---"+e.getMessage());
		// The unknown-error text is the default, and the final else shows it for any throwable
		// that matches none of the branches.
		String errorStr =AppContext.getInstance().getResources().getString(R.string.unknown_error);
		if (e instanceof IOException) { // 网络异常
            if (NetworkUtils.isConnected()) {
				errorStr = AppContext.getInstance().getResources().getString(R.string.network_not_use);
			} else {
				errorStr = AppContext.getInstance().getResources().getString(R.string.network_error);
			}
            showMessage(errorStr);
        } else if (e instanceof retrofit2.adapter.rxjava.HttpException) { // 网络链接异常
			retrofit2.adapter.rxjava.HttpException httpException = (retrofit2.adapter.rxjava.HttpException)e;
			errorStr = AppContext.getInstance().getResources().getString(R.string.network_connection_exception);
			showMessage(errorStr);
		} else if (e instanceof ApiException) { // 接口返回的业务异常
			ApiException error = (ApiException) e;
			int errorCode = error.getCode();
			Log.d("", "error = = " + error.getDetail());
			showError(errorCode, e.getMessage());
		} else if(e instanceof ClassCastException) { // 所有  nio 解析器没问题  class 实体类属性 定义问题
			String mString = AppContext.getInstance().getResources().getString(R.string.data_class_conversion_error);
			Log.i("","----"+mString);
			showMessage(mString);
		} else {
			showMessage(errorStr);
		}
	}

	// 显示错误信息  自定义 单独异常处理通知
	protected void showMessage(String error){

	}

	@Override
	public void onNext(T t) {
		onSuccess(t);
	}

	@Override
	public void onCompleted() {
	}

	/**
	 * The switch has only a default branch, so any code ends in showMessage with the server
	 * message. Subclasses override this method to treat particular codes separately.
	 */
	protected void showError(int errorCode, String msg) {
		switch (errorCode) {
		default:
			showMessage(msg);
			break;
		}
	}

	protected abstract void onSuccess(T t);
}
