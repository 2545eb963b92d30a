/*
 * Opens a screen that hosts a DynamicFragment in DynamicPresenter.modeTwo, passing title, index
 * and type through static fields that start fills before launching. When the screen is destroyed
 * it puts DynamicPresenter back to modeOne and DynamicFragment's category id back to -1. It
 * reports page start and end to TCAgent on resume and pause.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;

import com.pelmerex.duozimi.base.fragment.BaseFragment;
import com.pelmerex.duozimi.base.activity.BaseCommonActivity;
import com.pelmerex.duozimi.presenter.DynamicPresenter;
import com.pelmerex.duozimi.module.dynamic.fragment.DynamicFragment;
import com.tendcloud.tenddata.TCAgent;

public class DynamicDetailActivity extends BaseCommonActivity {

    /**
     * These are static and read in getFirstFragment, so the values from the most recent start call
     * apply to every instance created afterwards.
     */
    public static String pageTitle;
    public static int pageType;
    public static int pageIndex;

    public static void start(Context context, String title, int type, int index) {
        pageTitle = title;
        pageType = type;
        pageIndex = index;

        context.startActivity(new Intent(context, DynamicDetailActivity.class));
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return DynamicFragment.newInstance(DynamicPresenter.modeTwo, pageTitle, pageIndex, pageType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Restores the shared defaults that other dynamic screens see once this detail screen is
        // gone.
        DynamicPresenter.setDynamicType(DynamicPresenter.modeOne);
        DynamicFragment.setCategoryId(-1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(),"动态详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(),"动态详情");
    }
}
