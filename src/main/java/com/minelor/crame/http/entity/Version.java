package com.minelor.crame.http.entity;

/**
 * The current app version on the server: its number, download URL, ad id and ad date.
 */
public class Version {

    private double version;
    private String url;
    private int adid;
    private String date;

    public double getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public int getAdid() {
        return adid;
    }

    public String getDate() {
        return date;
    }
}
