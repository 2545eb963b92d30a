// Stand-in for AndroidUtilCode 1.x by blankj (the served releases need androidx): only the members this app calls.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public class RegexUtils {
    /** Mainland China mobile numbers: 11 digits on the carriers' 13x-19x prefixes. */
    public static final String REGEX_MOBILE_EXACT =
            "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$";

    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
