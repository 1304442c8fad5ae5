package com.minelor.crame.http.entity;

import java.util.List;

/**
 * One page of titles and the total count of the query.
 */
public class Teleplay {

    private Integer code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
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
