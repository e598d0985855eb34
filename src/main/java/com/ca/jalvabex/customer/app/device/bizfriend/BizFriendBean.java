/*
 * Plain holder for the installed-apps report, with the sender's ids, country and installed-app
 * list, and it has no logic of its own.
 */
package com.ca.jalvabex.customer.app.device.bizfriend;

import java.util.List;

/**
 * The installed-apps report: who sends it and which of the listed apps are installed. It is sent
 * as JSON, encrypted.
 */
public class BizFriendBean {
    /**
     * Its accessors are gettId and settId, keeping the lowercase t of the field name.
     */
    private String tId;
    private String deviceId;
    private String country;
    private String androidId;
    /**
     * The setter keeps the caller's list itself and the getter returns that same list, so later
     * changes to it show in the report.
     */
    private List<String> installedList;

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public List<String> getInstalledList() {
        return installedList;
    }

    public void setInstalledList(List<String> installedList) {
        this.installedList = installedList;
    }
}
