package com.minelor.crame.http;

/**
 * Response envelope: code 200 means success and data holds the result; otherwise message says why.
 */
public class BaseModel<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
