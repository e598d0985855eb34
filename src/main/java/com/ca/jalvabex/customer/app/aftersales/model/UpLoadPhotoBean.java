package com.ca.jalvabex.customer.app.aftersales.model;

/**
 * Answer of an after-sale photo upload: where the uploaded photo can be read.
 */
public class UpLoadPhotoBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
