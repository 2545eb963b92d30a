/*
 * Pairs a numeric code with a message in two public fields that can be written directly.
 */
package com.pelmerex.duozimi.modle.entity;

public class CodeMessage {

    public int code;
    public String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
