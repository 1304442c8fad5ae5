package com.minelor.crame.http.entity;

/**
 * Reply of the type and year query.
 */
public class TypeAndYear {

    private Integer code;
    private String message;
}
