/*
 * Reply shape holding a list of TV titles; only data has a getter.
 */
package com.minelor.crame.http.entity;

import java.util.List;

/**
 * 推荐轮播: the featured titles.
 */
public class Banners {

    private Integer code;
    private String message;
    private List<TV> data;

    public List<TV> getData() {
        return data;
    }
}
