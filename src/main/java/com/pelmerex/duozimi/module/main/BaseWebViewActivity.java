package com.pelmerex.duozimi.module.main;

import com.pelmerex.duozimi.base.activity.BaseCommonActivity;
import com.pelmerex.duozimi.base.fragment.BaseFragment;
import com.pelmerex.duozimi.module.login.fragment.WebFragment;

/**
 * Shows a web page inside the app. Extras: "url" (the page) and "title" (shown until the page's
 * own title is known).
 */
public class BaseWebViewActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return WebFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("url"));
    }
}
