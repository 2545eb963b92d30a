// Stand-in for AndroidUtilCode 1.x by blankj (the served releases need androidx): only the members this app calls.
package com.blankj.utilcode.util;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }
}
