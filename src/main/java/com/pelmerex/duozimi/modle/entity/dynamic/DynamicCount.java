package com.pelmerex.duozimi.modle.entity.dynamic;

/**
 * Payload type of a UserApi2 call; no field of it is read.
 */
public class DynamicCount {
}
