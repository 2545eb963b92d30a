package com.pelmerex.duozimi.modle.entity.user.level;

/**
 * EventBus event of the phone binding result: code 0 is success, otherwise message says why.
 */
public class LevelEntity {

    public int code;

    public String message;
}
