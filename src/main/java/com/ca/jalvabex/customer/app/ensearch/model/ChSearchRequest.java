/*
 * Holds the inputs for a restaurant search and turns them into two JSON strings with Gson:
 * filter() for the query fields and pageinfo() for the page size and session. Both read the fields
 * when they are called, so every setter must run first. Setters return this, so calls can be
 * chained.
 */
package com.ca.jalvabex.customer.app.ensearch.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChSearchRequest implements Serializable {
    private String session;
    private String keywords;
    private double latitude;
    private double longitude;
    private String source;
    private String shippingType;
    /**
     * Page size, not a page index: pageinfo() sends it under "limit". It defaults to 30.
     */
    private int page = 30;

    /**
     * By default Gson leaves out map entries whose value is null, so an unset keywords, source or
     * shippingType is missing from the JSON. Latitude and longitude are always present and read
     * "0.0" when unset. For example, with only keywords "pizza" set, the result holds keywords,
     * latitude "0.0" and longitude "0.0", in HashMap order.
     */
    public String filter() {
        Map<String, String> map = new HashMap<>(8);
        map.put("keywords", getKeywords());
        map.put("latitude", String.valueOf(getLatitude()));
        map.put("longitude", String.valueOf(getLongitude()));
        map.put("source", getSource());
        map.put("shippingType", getShippingType());
        return new Gson().toJson(map);
    }

    /**
     * With the default page size and no session, this yields {"limit":"30"}. Session is added once
     * it is non-null.
     */
    public String pageinfo() {
        Map<String, String> map = new HashMap<>(8);
        map.put("limit", getPage());
        map.put("session", getSession());
        return new Gson().toJson(map);
    }

    public String getKeywords() {
        return keywords;
    }

    public ChSearchRequest setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public ChSearchRequest setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public ChSearchRequest setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getSource() {
        return source;
    }

    public ChSearchRequest setSource(String source) {
        this.source = source;
        return this;
    }

    public String getShippingType() {
        return shippingType;
    }

    public ChSearchRequest setShippingType(String shippingType) {
        this.shippingType = shippingType;
        return this;
    }

    /**
     * Returns text rather than an int because the map in pageinfo() holds only String values.
     */
    public String getPage() {
        return String.valueOf(page);
    }

    public ChSearchRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public String getSession() {
        return session;
    }

    public ChSearchRequest setSession(String session) {
        this.session = session;
        return this;
    }
}
