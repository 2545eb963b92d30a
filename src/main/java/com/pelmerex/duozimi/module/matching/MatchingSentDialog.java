package com.pelmerex.duozimi.module.matching;

import android.content.Context;

/**
 * The "sent to the other side" notice of a matching reply: the confirm dialog of LoadingDialog.
 */
public class MatchingSentDialog extends LoadingDialog {

    public MatchingSentDialog(Context context) {
        super(context);
    }
}
