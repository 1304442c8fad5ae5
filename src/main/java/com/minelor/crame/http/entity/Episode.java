package com.minelor.crame.http.entity;

import java.io.Serializable;

/**
 * One episode of a play source: its name, its address, whether it is the one chosen, and whether
 * it is queued for download.
 */
public class Episode implements Serializable {

    private String name;
    private String url;
    private boolean check;
    private boolean is_downing;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isIs_downing() {
        return is_downing;
    }

    public void setIs_downing(boolean is_downing) {
        this.is_downing = is_downing;
    }
}
