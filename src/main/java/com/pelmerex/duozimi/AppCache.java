package com.pelmerex.duozimi;

/**
 * Process-wide values that live until the process ends.
 */
public class AppCache {

    private static String loginExtra;

    public static void setLoginExtra(String extra) {
        loginExtra = extra;
    }
}
