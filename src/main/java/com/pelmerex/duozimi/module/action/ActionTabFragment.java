/*
 * A tab fragment whose only behavior is supplying its content layout to the TitleBarFragment base.
 */
package com.pelmerex.duozimi.module.action;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;

public class ActionTabFragment extends TitleBarFragment {


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_action_tab_lalyout;
    }
}
