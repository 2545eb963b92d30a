/*
 * Base for response objects that carry a numeric status code and a message, with subclasses such
 * as AccountInfo adding their own payload. Serializable lets instances pass through Java
 * serialization, and toString labels message as "msg".
 */
package com.pelmerex.duozimi.modle.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                '}';
    }

}
