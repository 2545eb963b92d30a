// Stand-in for the Umeng share SDK (not served here): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final File file;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.file = null;
        this.resId = resId;
    }

    public UMImage(Context context, File file) {
        this.file = file;
        this.resId = 0;
    }
}
