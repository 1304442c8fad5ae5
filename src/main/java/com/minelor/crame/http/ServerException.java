package com.minelor.crame.http;

/**
 * A reply whose code is not 200, carrying the server's code and message.
 */
public class ServerException extends RuntimeException {

    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
