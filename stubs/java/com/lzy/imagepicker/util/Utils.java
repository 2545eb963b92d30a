// Stand-in for lzy ImagePicker (not served here): only the members this app calls.
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Utils {

    /** Width of one grid cell: the screen split into at least three columns with 2dp gaps. */
    public static int getImageItemWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int cols = metrics.densityDpi == 0 ? 3 : screenWidth / metrics.densityDpi;
        cols = cols < 3 ? 3 : cols;
        int columnSpace = (int) (2 * metrics.density);
        return (screenWidth - columnSpace * (cols - 1)) / cols;
    }
}
