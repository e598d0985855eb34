/*
 * Describes an available app update; the constructor chosen decides whether the update is forced.
 */
package com.ca.jalvabex.customer.bean;

public class AppUpdateBean {

    public boolean forced_updating;
    public String app_version;
    public double app_size;
    public String app_version_infor;
    public String app_download_link;

    /**
     * Optional update: forced_updating is false, and size and notes are filled in.
     */
    public AppUpdateBean(String app_version, double app_size, String app_version_infor, String app_download_link) {
        this.forced_updating = false;
        this.app_version = app_version;
        this.app_size = app_size;
        this.app_version_infor = app_version_infor;
        this.app_download_link = app_download_link;
    }


    /**
     * Forced update: only version and link are set, so app_size stays 0.0 and app_version_infor
     * stays null.
     */
    public AppUpdateBean(String app_version, String app_download_link) {
        this.forced_updating = true;
        this.app_version = app_version;
        this.app_download_link = app_download_link;
    }
}
