/*
 * Public-field model for one restaurant search hit: a numeric id, klass and name.
 */
package com.ca.jalvabex.customer.bean;

/**
 * 搜索餐厅模型
 */
public class SearchRestaurantsBean {
    public int id;
    public String klass;
    public String name;
}
