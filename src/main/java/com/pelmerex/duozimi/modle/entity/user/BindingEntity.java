package com.pelmerex.duozimi.modle.entity.user;

/**
 * Payload type of UserApi2.check_user_info; no field of it is read.
 */
public class BindingEntity {
}
