package com.hpplay.sdk.source.easycast.bean;

/**
 * Stand-in for the Lelink cast SDK's media description (the SDK is not served): what to cast.
 */
public class EasyCastBean {
    public String url;
}
