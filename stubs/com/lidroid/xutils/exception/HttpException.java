package com.lidroid.xutils.exception;

/**
 * Stand-in for the xUtils 2 library, which no registry serves: a failed request. The exception
 * code is the HTTP status of the answer, or 0 when no answer came (an I/O error).
 */
public class HttpException extends Exception {

	private final int exceptionCode;

	public HttpException(int exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
		this.exceptionCode = 0;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
