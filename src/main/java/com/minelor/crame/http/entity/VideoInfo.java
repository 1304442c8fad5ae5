package com.minelor.crame.http.entity;

/**
 * One title by id; tv is null when the server no longer holds it.
 */
public class VideoInfo {

    private Integer code;
    private String message;
    private TV tv;

    public TV getTv() {
        return tv;
    }

    @Override
    public String toString() {
        return "VideoInfo{code=" + code + ", message='" + message + "', tv=" + tv + "}";
    }
}
