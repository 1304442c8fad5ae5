package com.minelor.crame.http.entity;

/**
 * The server's reply to a film request or a problem report.
 */
public class OneKey {

    private Integer code;
    private String message;

    public String getMessage() {
        return message;
    }
}
