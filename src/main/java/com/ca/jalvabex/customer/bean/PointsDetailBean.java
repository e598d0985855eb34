/*
 * Holds one points ledger entry: amount, trade type, source, display type and text, plus metadata
 * carrying a total credit.
 */
package com.ca.jalvabex.customer.bean;

/**
 * 积分流水
 */

public class PointsDetailBean {
    public int id;
    public int user_id;
    public int point;
    public int trade_type;
    public String source_type;
    public int source_id;
    public Object description;
    public String created_at;
    public String updated_at;

    public String show_type;//描述的类型
    public String show_desc;//描述内容

    public MetadataBean metadata;

    public static class MetadataBean {

        public int total_credit;

    }
}
