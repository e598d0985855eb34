/*
 * Plain data holder for one advert record; the fields typed Object accept any value, so their
 * shape is settled wherever they are read.
 */
package com.ca.jalvabex.customer.bean;

public class AdvertBean {

    public int id;
    public String title;
    public String desc;
    public String url;
    public String photo;
    public int ad_type;
    public int status;
    public Object adable_id;
    public Object adable_type;
    public int size;
    public int weight;
    public Object end_at;
    public int wechat_id;
    public String created_at;
    public String updated_at;
}
