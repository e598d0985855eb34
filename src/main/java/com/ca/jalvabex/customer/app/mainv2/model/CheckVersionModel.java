package com.ca.jalvabex.customer.app.mainv2.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the version check: the newest published version, what changed in it, the versions
 * that may no longer be used (they must update) and the store page to update from.
 */
public class CheckVersionModel implements Serializable {

    /**
     * The newest published version name, e.g. "6.92.0".
     */
    private String version;
    /**
     * What's new, one line an entry, in English and in Chinese.
     */
    private List<String> enContent;
    private List<String> zhContent;
    /**
     * Installed versions listed here are banned: the update is forced.
     */
    private List<String> banVersions;
    /**
     * The store page of the app; empty means the device's store page for the package.
     */
    private String url;

    public String getVersion() {
        return version;
    }

    public List<String> getEnContent() {
        return enContent;
    }

    public List<String> getZhContent() {
        return zhContent;
    }

    public List<String> getBanVersions() {
        return banVersions;
    }

    public String getUrl() {
        return url;
    }
}
