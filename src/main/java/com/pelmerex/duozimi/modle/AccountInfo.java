/*
 * Keeps a bound flag and a signature string in a singleton, loading both from the "account_info"
 * preferences on the first getInstance call; setBound changes memory only, and save writes both
 * values back.
 */
package com.pelmerex.duozimi.modle;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmerex.duozimi.AppContext;

/**
 * Account flags kept across restarts: whether a phone is bound, and the coupon flag ("1").
 */
public class AccountInfo {

    private static final String PREFS = "account_info";
    private static AccountInfo instance;
    private boolean bound;
    private String signature;

    public static synchronized AccountInfo getInstance() {
        if (instance == null) {
            instance = new AccountInfo();
            instance.bound = getPrefs().getBoolean("bound", false);
            // null when no signature was ever saved.
            instance.signature = getPrefs().getString("signature", null);
        }
        return instance;
    }

    private static SharedPreferences getPrefs() {
        return AppContext.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public String getSignature() {
        return signature;
    }

    public void save() {
        // apply() writes in the background; call save after setBound or the change is lost on
        // restart.
        getPrefs().edit().putBoolean("bound", bound).putString("signature", signature).apply();
    }
}
