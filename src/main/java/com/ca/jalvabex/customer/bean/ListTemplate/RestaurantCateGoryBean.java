/*
 * Holds a category entry with a title, link, id and a shipping type that defaults to "1".
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

public class RestaurantCateGoryBean {

    public String title;
    public String link;
    public String category_id;
    public String preferShippingType = String.valueOf(1);
}
