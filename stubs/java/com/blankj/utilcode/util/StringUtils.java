// Stand-in for AndroidUtilCode 1.x by blankj (the served releases need androidx): only the members this app calls.
package com.blankj.utilcode.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
