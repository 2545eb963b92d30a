// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();

    int getKickedClientType();
}
