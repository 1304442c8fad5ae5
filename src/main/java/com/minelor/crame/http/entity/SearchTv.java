package com.minelor.crame.http.entity;

import java.util.List;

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
                + (data == null ? null : data.total) + "}";
    }

    public static class DataBean {
        private Integer total;
        private List<TV> records;

        public Integer getTotal() {
            return total;
        }

        public List<TV> getRecords() {
            return records;
        }
    }
}
