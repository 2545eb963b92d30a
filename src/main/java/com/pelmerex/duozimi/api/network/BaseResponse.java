/*
 * Generic reply envelope holding an int code, a message and a payload of type T; only the payload
 * has a setter, and toString prints all three.
 */
package com.pelmerex.duozimi.api.network;

/**
 * 接口返回的统一格式 {"code":0,"msg":"","data":...}
 * code 0 为成功，40001 为账号受限，其他为业务错误（msg 为提示信息）
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
