/*
 * Endpoint paths used by MaxShoppingCartApi for the paged cart query and for clearing the cart.
 */
package com.ca.jalvabex.customer.app.maxcart.api;

public final class MaxShoppingCartApiContact {

    /**
     * 查询最大购物车
     */

    public static final String QUERY_MAX_CART = "/api/shoppingcart/max/query/paging";


    /**
     * 清空最大购物车
     */
    public static final String CLEAR_MAX_CART = "/api/shoppingcart/clear";
}
