// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
