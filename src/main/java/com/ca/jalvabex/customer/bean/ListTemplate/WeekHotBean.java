/*
 * Holds one product record: pricing, stock and sale counters, timestamps, scheduling fields, its
 * category and its restaurant name.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import java.util.List;

public class WeekHotBean {

    public int id;
    public int weights;
    public int restaurant_id;
    public int category_id;
    public String name;
    /**
     * desc and the other Object-typed fields accept any parsed value, including null, so callers
     * must check the runtime type.
     */
    public Object desc;
    /**
     * Prices are kept as strings while gst is a double, so convert before doing arithmetic.
     */
    public String price;
    public String photo;
    public Object origin_id;
    public String purchase_price;
    public int on_sale;
    public int real_on_sale;
    public int limited;
    public int daily_limit;
    public int daily_saled;
    public int weekly_saled;
    public int min;
    public int stock;
    public int is_stock;
    public String created_at;
    public String updated_at;
    public int is_deleted;
    public Object numbers;
    public Object pst;
    public double gst;
    public Object arrived_at;
    public Object dash_price;
    public Object unit;
    public Object selected_attrs;
    public boolean off_sale_for_day;
    public int is_appoint;
    public int appoint_days;
    public Object pick_hours;
    public String distance;
    public int has_attr;
    public int need_ID;
    public Object sale_hours;
    public CategoryBean category;
    public RestaurantBean restaurant;
    /**
     * These wildcard lists yield elements only as Object, and nothing but null can be added to
     * them.
     */
    public List<?> detail_photos;
    public List<?> tags;
    public List<?> attrs;
    public List<Integer> business_days;

    public static class CategoryBean {

        public int id;
        public int restaurant_id;
        public int weight;
        public String name;
        public String created_at;
        public String updated_at;
    }

    public static class RestaurantBean {

        public String name;
    }
}
