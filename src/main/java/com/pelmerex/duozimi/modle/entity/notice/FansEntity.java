package com.pelmerex.duozimi.modle.entity.notice;

/**
 * Payload type of UserApi2.fansList; no field of it is read.
 */
public class FansEntity {
}
