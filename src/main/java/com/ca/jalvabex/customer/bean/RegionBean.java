/*
 * Public-field data holder for one region entry, with no logic.
 */
package com.ca.jalvabex.customer.bean;

public class RegionBean {
    public int id;
    public String appid;
    public String zone_name;
    public String name;
    public String qr_image;
    public String alias;
}
