package com.pelmerex.duozimi.modle.entity.user;

/**
 * Reply to a verification code request; no field of it is read.
 */
public class VerifyCode {
}
