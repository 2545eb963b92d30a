package com.pelmerex.duozimi.modle.entity.match;

/**
 * Element of the publish-match reply; only its presence is checked, no field is read.
 */
public class MatchId {
}
