/*
 * Stores the account name and token as strings in the private "Demo" shared preferences file,
 * reached through the context LoginSession provides; each getter returns null when its value was
 * never saved.
 */
package com.pelmerex.duozimi.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmerex.duozimi.module.login.LoginSession;

public class AccountPrefs {

    private static final String ACCOUNT_KEY = "account";
    private static final String TOKEN_KEY = "token";

    public static void setAccount(String account) {
        put(ACCOUNT_KEY, account);
    }

    public static String getAccount() {
        return get(ACCOUNT_KEY);
    }

    public static void setToken(String token) {
        put(TOKEN_KEY, token);
    }

    public static String getToken() {
        return get(TOKEN_KEY);
    }

    private static void put(String key, String value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        // commit writes synchronously, so a get right after a set reads the new value.
        edit.commit();
    }

    private static String get(String key) {
        return getPrefs().getString(key, null);
    }

    static SharedPreferences getPrefs() {
        return LoginSession.getContext().getSharedPreferences("Demo",
                Context.MODE_PRIVATE);
    }
}
