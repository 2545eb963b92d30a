/*
 * Pairs a result code and message with the UserEntity they describe; the only constructor takes
 * all three, and the setters can replace each one afterwards.
 */
package com.pelmerex.duozimi.modle.entity.notice;

public class UserResult {

	private int code;

	private String message;

	private UserEntity user;

	public UserResult(int code, String message, UserEntity user) {
		super();
		this.code = code;
		this.message = message;
		this.user = user;
	}

	public UserEntity getUser() {
		return user;
	}

	public void setUser(UserEntity user) {
		this.user = user;
	}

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

}
