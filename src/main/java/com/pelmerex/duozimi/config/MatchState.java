package com.pelmerex.duozimi.config;

/**
 * The state of the match request, shared by the main page and the matching screens.
 */
public class MatchState {

    /** 1 when the matching form is to be reset the next time its tab shows. */
    public static int matchResult;

    /** 1 when the user chose to keep waiting for a match. */
    public static int keepWaitFlag;
}
