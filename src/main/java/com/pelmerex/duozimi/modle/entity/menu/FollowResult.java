package com.pelmerex.duozimi.modle.entity.menu;

/**
 * Element of the follow and unfollow replies; no field of it is read.
 */
public class FollowResult {
}
