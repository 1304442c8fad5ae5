package com.hpplay.sdk.source.browse.api;

import java.io.Serializable;

/**
 * Stand-in for the Lelink cast SDK's device record (the SDK is not served): a receiver's name and
 * address.
 */
public class LelinkServiceInfo implements Serializable {

    private String name;
    private String ip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
