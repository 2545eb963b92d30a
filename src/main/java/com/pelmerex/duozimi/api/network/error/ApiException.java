/*
 * Unchecked exception carrying an error code and message, plus detail text that the two-argument
 * constructor leaves null.
 */
package com.pelmerex.duozimi.api.network.error;

public class ApiException extends RuntimeException {
	private String detail;
	private int code;

	public ApiException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public ApiException(int errorCode, String msg, String detail) {
		super(msg);
		this.code = errorCode;
		this.detail = detail;
	}

	public int getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}
}
