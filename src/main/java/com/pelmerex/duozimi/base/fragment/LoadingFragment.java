/*
 * Builds on BaseFragment with a loading dialog for each fragment, a lifecycle event stream and its
 * own subscription container. It also adds helpers that route navigation through a
 * BaseCommonActivity host. showLoading creates the dialog only when none is open, and hideLoading
 * releases it; onDestroy also calls hideLoading. The lifecycle callbacks here push CREATE,
 * CREATE_VIEW, DESTROY_VIEW and DESTROY into lifecycleSubject before delegating to BaseFragment.
 */
package com.pelmerex.duozimi.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.LifecycleEvent;
import com.pelmerex.duozimi.base.activity.BaseActivity;
import com.pelmerex.duozimi.base.activity.BaseCommonActivity;
import com.pelmerex.duozimi.widgets.LoadingDialog;

import rx.Subscription;

/***
 * 增加loading到BaseFragment
 */
public class LoadingFragment extends BaseFragment {
    /**
     * A PublishSubject delivers only to observers subscribed when each event is sent, so a
     * subscriber added after onCreate never sees CREATE.
     */
    public final rx.subjects.PublishSubject<LifecycleEvent> lifecycleSubject = rx.subjects.PublishSubject.create();
    /**
     * Each fragment holds its own dialog. hideLoading closes only the dialog this fragment opened.
     */
    public LoadingDialog loadingDialog;

    /**
     * 添加RxJava的订阅集合
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * 便于管理订阅,在onDestroyView的时候统一取消订阅
     */
    @Override
    public void addSubscription(Subscription s) {
        // Both subscription methods are overridden onto this class's own field, so the
        // BaseFragment container stays unused for instances of this class.
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        subscriptions.add(s);
    }

    /**
     * 清空订阅
     */
    @Override
    public void clearSubscriptions() { //rx
        // BaseFragment.onDestroyView already dispatches to this override, so the explicit call in
        // onDestroyView below finds the field null and does nothing; unsubscribing happens once.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * 带有tip字符串的loading
     */
    public void showLoading(String tip, boolean isCancelable) {
        // A call while a dialog is already open is ignored, even with a different tip or cancel
        // flag; hideLoading must run first.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), tip, isCancelable);
            loadingDialog.showDialog();
        }
    }

    /**
     * 默认的loading
     */
    public void showLoading(boolean isCancelable) {
        if (loadingDialog == null) {
            // Same as the tip variant, using the general loading string resource as the tip.
            loadingDialog = new LoadingDialog(getActivity(), getResources().getString(R.string.general_loading), isCancelable);
            loadingDialog.showDialog();
        }
    }

    /**
     * 关闭loading
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            Log.i("LoadingFragment", "---stopProgressDialog-----");
            loadingDialog.dismissDialog();
            // Dropping the reference lets the next showLoading build a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sent before super.onCreate, so observers see it before initArguments runs.
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sent before BaseFragment builds or reuses the root view.
        lifecycleSubject.onNext(LifecycleEvent.CREATE_VIEW);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
        clearSubscriptions();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        // Closes any dialog still open so it does not stay on screen for a destroyed fragment.
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        //获取 Layout 资源文件
        return 0;
    }

    /**
     * 展示另一个Fragment，返回将不会回退
     */
    protected void addFragment(BaseFragment fragment) {
        // Does nothing when the fragment is null or the host is not a BaseCommonActivity.
        if (fragment != null) {
            BaseActivity activity = getBaseActivity();

            if (activity instanceof BaseCommonActivity) {
                ((BaseCommonActivity) activity).showFragment(fragment);
            }
        }
    }

    /**
     * 返回事件，可以重写。
     */
    protected void handleActivityBack() {
        BaseActivity activity = getBaseActivity();

        // Back navigation goes to the host only when it is a BaseCommonActivity; otherwise the
        // call does nothing.
        if (activity instanceof BaseCommonActivity) {
            ((BaseCommonActivity) activity).navigateBack();
        }
    }
}
