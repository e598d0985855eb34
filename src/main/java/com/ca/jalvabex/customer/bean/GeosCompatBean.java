/*
 * Plain holder of an address, its coordinates and an id.
 */
package com.ca.jalvabex.customer.bean;

public class GeosCompatBean {
    public String fullAddress;
    public double lat;
    public double lng;
    public int wechatId;
}
