/*
 * Base for fragments hosted by a BaseActivity. It checks the host on attach, reads arguments on
 * create, and builds its root view once, reusing that same view whenever the fragment's view is
 * recreated. Subclasses supply the layout and fill in hooks that onCreateView calls in a fixed
 * order: onViewInflated, view binding, onRestoreState when there is saved state, initView, then
 * initData. RxJava subscriptions added through addSubscription are unsubscribed in onDestroyView.
 * A keyboard shown through showKeyboard is hidden again on pause.
 */
package com.pelmerex.duozimi.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.pelmerex.duozimi.base.activity.BaseActivity;

import rx.Subscription;

public abstract class BaseFragment extends Fragment {

    /**
     * Delay before the soft keyboard is asked to show, counted from the focus request in
     * showKeyboard.
     */
    private static final long KEYBOARD_DELAY_MS = 200L;

    /**
     * Set in onAttach and never cleared here, so it is null only before the first attach.
     */
    protected BaseActivity activity;
    protected Bundle arguments;

    /**
     * 便于统一管理订阅事件，进行取消订阅
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * 公共的软键盘控制对象
     */
    private InputMethodManager inputMethodManager;
    /**
     * 是否弹出过软键盘，onPause时据此隐藏
     */
    private boolean keyboardPending;
    /**
     * 根View
     */
    protected View rootView;

    /**
     * 获取Activity
     * 该方法为一普通方法,表示获取到的Activity不一定非空,须进行null判断
     */
    protected BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * 依附的Context必须是BaseActivity,
     * 否则该方法将抛异常
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails at once, before the fragment creates anything that relies on the
        // activity field.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        } else {
            throw new RuntimeException(context.toString() + "must extends BaseActivity!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so subclasses can read it later; initArguments runs before any view is
        // built, and onDestroy clears the field.
        arguments = this.getArguments();
        initArguments(arguments);
    }

    /**
     * 初始化相关参数
     */
    protected void initArguments(Bundle arguments) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation. A View can have only one parent, and
        // adding it back while it is still attached to the old container throws, so it is detached
        // first. On this path none of the init hooks run again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            //获取 Layout 资源文件
            rootView = inflater.inflate(getLayoutId(), container, false);
            // Runs before binding, so views a subclass adds here, such as a ViewStub's inflated
            // content, are present when ButterKnife looks them up.
            onViewInflated(rootView);
            ButterKnife.bind(this, rootView); //绑定 View、Event
            if (savedInstanceState != null) {
                onRestoreState(savedInstanceState);
            }
            //初始化 UI
            initView(rootView);
            //初始化数据
            initData();
        }
        return rootView;
    }

    /**
     * 获取 Layout 资源文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化 UI
     */
    protected void initView(View rootView) {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    protected void onViewInflated(View rootView) {

    }

    /**
     * 有保存的状态时调用，用于恢复状态
     */
    protected void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * 便于管理订阅,在onDestroyView的时候取消订阅
     */
    public void addSubscription(Subscription s) {
        // The container is created lazily and created again after clearSubscriptions nulls it, so
        // adding after the view is destroyed still works.
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        subscriptions.add(s);
    }

    /**
     * 清空订阅
     */
    public void clearSubscriptions() { //rx
        if (subscriptions != null) {
            // An unsubscribed CompositeSubscription unsubscribes anything added to it later, which
            // is why the field is dropped instead of reused.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // showKeyboard sets keyboardPending and nothing here resets it, so once the keyboard has
        // been shown every later pause hides it.
        if (keyboardPending) {
            hideKeyboard();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriptions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the bound root view outlives onDestroyView and
        // is reused.
        ButterKnife.unbind(this);
        arguments = null;
    }


    protected void showKeyboard(final View editText) {
        if (null != editText) {
            initInputMethodManager();

            editText.requestFocus();
            // Marked at once, so the next onPause hides the keyboard.
            keyboardPending = true;

            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs from the view's message queue after the delay; the manager was created
                    // above.
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }, KEYBOARD_DELAY_MS);
        }
    }

    protected void hideKeyboard() {
        // Without a view there is no window token to hide from, so nothing happens.
        if (null != getView()) {
            initInputMethodManager();

            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private void initInputMethodManager() {
        if (inputMethodManager == null) {
            // Requires onAttach to have run, since it reads the activity field.
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }
}
