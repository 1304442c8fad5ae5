/*
 * Reply shape for the discovery page: a list of named groups, each holding name and URL pairs.
 * Fields have getters only, so callers read them and never change them.
 */
package com.minelor.crame.http.entity;

import java.util.List;

/**
 * Groups of web links shown on the 发现 page.
 */
public class Find {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints the group count, or 0 when data is null, instead of every link.
        return "Find{code=" + code + ", message='" + message + "', groups=" + (data == null ? 0 : data.size()) + "}";
    }

    public static class DataBean {
        private String name;
        private List<MacWebUrlListBean> macWebUrlList;

        public String getName() {
            return name;
        }

        public List<MacWebUrlListBean> getMacWebUrlList() {
            return macWebUrlList;
        }

        /**
         * One link inside a group: a display name and its URL.
         */
        public static class MacWebUrlListBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
