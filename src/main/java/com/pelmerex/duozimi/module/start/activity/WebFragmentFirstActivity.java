/*
 * Opens WebFragmentFirst on the user-protocol page found under AppConfig.serverUrl, with a title
 * literal that the fragment maps to its user_service string.
 */
package com.pelmerex.duozimi.module.start.activity;

import com.pelmerex.duozimi.base.fragment.BaseFragment;
import com.pelmerex.duozimi.base.activity.BaseCommonActivity;
import com.pelmerex.duozimi.module.start.fragment.WebFragmentFirst;

public class WebFragmentFirstActivity extends BaseCommonActivity {
    @Override
    protected BaseFragment getFirstFragment() {
        // The title must match the literal in WebFragmentFirst.initView exactly; any other value
        // leaves no title resource set.
        return WebFragmentFirst.newInstance("用户服务", com.pelmerex.duozimi.config.AppConfig.serverUrl + "index/userprotocol/index.html");
    }

}
