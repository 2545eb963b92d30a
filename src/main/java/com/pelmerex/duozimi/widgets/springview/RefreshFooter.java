package com.pelmerex.duozimi.widgets.springview;

import android.content.Context;

/**
 * The load-more footer of the message lists; the same indicator as SpringFooter.
 */
public class RefreshFooter extends SpringFooter {

    public RefreshFooter(Context context) {
        super(context);
    }
}
