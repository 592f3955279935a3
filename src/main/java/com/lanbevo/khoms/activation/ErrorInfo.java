package com.lanbevo.khoms.activation;

/**
 * A billing or activation result: response code 0 is success, anything else a failure.
 */
public class ErrorInfo {
	int code;
	String message;

	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return code == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "ErrorInfo: " + code + " " + message;
	}
}
