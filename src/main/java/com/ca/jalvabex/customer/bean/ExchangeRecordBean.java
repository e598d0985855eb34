/*
 * Holds one points exchange record: a point count, status, user and owner ids, string timestamps
 * and the exchanged PointsGoodsBean, with several fields left as untyped Object.
 */
package com.ca.jalvabex.customer.bean;

public class ExchangeRecordBean {
    public Object metadata;
    public Object consume_at;
    public int id;
    public Object member_id;
    public int owner_id;
    public int point;
    public String show_nickname;
    public int user_id;
    public Object wechat_id;
    public String product_name;
    public String created_at;
    public String updated_at;
    public int status;
    public PointsGoodsBean product;

}
