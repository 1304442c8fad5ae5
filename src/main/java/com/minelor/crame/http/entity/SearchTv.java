package com.minelor.crame.http.entity;

/**
 * One page of search results and the total count of matches.
 */
public class SearchTv {

    private Integer code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SearchTv{code=" + code + ", message='" + message + "', total="
                + (data == null ? null : data.getTotal()) + "}";
    }

    /** The same page shape as Teleplay's. */
    public static class DataBean extends Teleplay.DataBean {
    }
}
