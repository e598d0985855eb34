/*
 * Carries a restaurant and a cart item together; the constructor stores both references as given,
 * and readers use the public fields directly.
 */
package com.ca.jalvabex.customer.events;

import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;

/**
 * 企业商品详情 限时抢购赠品
 */

public class BySelfForShoppingCartEvent {
    public RestaurantsBean restaurantsBean;
    public CartGoods cartGoods;

    public BySelfForShoppingCartEvent(RestaurantsBean restaurantsBean, CartGoods cartGoods) {
        this.restaurantsBean = restaurantsBean;
        this.cartGoods = cartGoods;
    }
}
