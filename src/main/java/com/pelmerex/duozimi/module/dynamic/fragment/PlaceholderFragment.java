/*
 * Title-bar fragment with no content view, since it returns 0 as its layout id.
 */
package com.pelmerex.duozimi.module.dynamic.fragment;

import com.pelmerex.duozimi.base.fragment.TitleBarFragment;

public class PlaceholderFragment extends TitleBarFragment {
    @Override
    protected int getContentLayout() {
        return 0;
    }
}
