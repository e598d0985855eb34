/*
 * Holds one display entry: a type, a view count starting at 0, and a value with cell ids, text and
 * a restaurant id.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

/**
 * 商家列表或商品列表中显示的商品信息
 */
public class GoodsShowForRestaurant {

    public String type;
    public int viewNumber = 0;
    public ValueBean value;

    public static class ValueBean {
        public List<Integer> cells;
        public String description;
        public int restaurantId;
    }
}
