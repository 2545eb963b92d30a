package com.pelmerex.duozimi.module.im.session;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;

/**
 * Opens the peer-to-peer chat with another user through the IM UI kit.
 */
public class SessionHelper {

    /**
     * Does nothing for a null or empty account: callers may click before the peer is known.
     */
    public static void startSession(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * Chat opened from a service page. The service's details are not shown: the chat screen holds
     * only the conversation with the account.
     */
    public static void startSession(Context context, String account, String name, String avatar,
                                    String contact, String remark, int serviceId) {
        startSession(context, account);
    }
}
