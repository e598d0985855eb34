/*
 * Holds one points activity record: its ids, title, description, type, start and end times, and a
 * content block whose details list stays untyped.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class IntegralActivitiesBean {
    public int id;
    public int wechat_id;
    public String title;
    public String desc;
    public String _type;
    public String start_at;
    public String end_at;
    public String created_at;
    public String updated_at;
    public ContentBean content;
    public static class ContentBean{
        public List<Object> details;
    }
}
