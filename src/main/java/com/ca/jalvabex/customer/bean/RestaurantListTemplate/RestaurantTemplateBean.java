/*
 * Holds a restaurant template: ids, timestamps, an untyped name and an untyped list of blocks.
 */
package com.ca.jalvabex.customer.bean.RestaurantListTemplate;

import java.util.List;

public class RestaurantTemplateBean {

    public int id;
    public int restaurant_id;
    public int category_id;
    public String created_at;
    public String updated_at;
    public Object name;
    public List<Object> blocks;
}
