package com.pelmerex.duozimi.widgets.springview;

import android.content.Context;

/**
 * The load-more indicator that SpringView shows below its content when it is pulled up.
 */
public class SpringFooter extends SpringHeader {

    public SpringFooter(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载...");
    }
}
