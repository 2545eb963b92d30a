/*
 * Routes the app launch from stored flags and user state once the view is built. On a first launch
 * with the guide enabled it opens the guide. Otherwise a nonzero user type goes to the main page,
 * a user who has not accepted the agreement goes to the agreement, and everyone else goes to the
 * login page. fetchStartData loads AppOuterInfo into AppInfo and then routes the same way whether
 * the request succeeds or fails.
 */
package com.pelmerex.duozimi.module.start.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.modle.AppInfo;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.AppOuterInfo;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

public class StartFragment extends LoadingFragment {

    ImageView splashImage;

    public static StartFragment newInstance() {
        return new StartFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Routing starts here, right after the base view setup, with no network wait.
        decideNextPage();
    }

    /**
     * On an error the message is shown as a toast and decideNextPage still runs, so a failed
     * request still moves the user to a screen.
     */
    private void fetchStartData() {
        addSubscription(ApiManager.getInstance().getUserApi()
                .getAppOuterInfo()
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<AppOuterInfo>() {
                    @Override
                    protected void onSuccess(AppOuterInfo data) {
                        AppInfo.getInstance().onLogin(data);
                        decideNextPage();
                    }

                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                        decideNextPage();
                    }
                })
        );
    }

    /**
     * 判断下一个页面
     */
    private void decideNextPage() {
        // The guide shows only while hasLauncher is false and AppConfig.guideEnabled is on.
        // GuideFragment sets hasLauncher as soon as it is built, so a second launch comes through
        // here to gotoNextPage.
        if (!AppPreferences.getHasLauncher() && AppConfig.guideEnabled) {
            UIHelper.showGuide(getActivity());
        } else {
            gotoNextPage();
        }
    }

    private void gotoNextPage() {
        // Any nonzero user type goes straight to the main page whatever the agreement flag says.
        // Only type 0 is checked against the agreement.
        if (UserInfo.getInstance().getUserType()!=0) {
            UIHelper.showMainPage(getActivity());
        } else if (!AppPreferences.getUserAgreement()) {
            UIHelper.showUserAgreement(getActivity());
        } else {
            Log.i("StartFragment", "---------" + AppPreferences.getUserAgreement());
            UIHelper.goLoginPage(getActivity(),false);
            // This is the only branch that finishes the host activity in this method, so the start
            // screen is gone once the login page opens.
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the start and end events pair up in
        // TCAgent.
        TCAgent.onPageStart(getContext(), "启动页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "启动页");
    }

}
