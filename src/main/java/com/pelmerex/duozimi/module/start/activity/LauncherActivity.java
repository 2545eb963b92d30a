package com.pelmerex.duozimi.module.start.activity;

import com.pelmerex.duozimi.base.fragment.BaseFragment;
import com.pelmerex.duozimi.base.activity.BaseCommonActivity;
import com.pelmerex.duozimi.module.start.fragment.StartFragment;

/**
 * Makes a new StartFragment the first fragment of this BaseCommonActivity; that fragment picks the
 * screen to show next on launch.
 */
public class LauncherActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return StartFragment.newInstance();
    }

}
