/*
 * Bundles cart goods, a sorted coupon list, reduced prices, a discount flag, address, restaurant
 * and shipping values in public mutable fields; with no constructor, each starts as null, zero or
 * false until the sender sets it.
 */
package com.ca.jalvabex.customer.events;

import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cart.CartGoods;

import java.util.ArrayList;

/**
 * 第三方的Voucher  传递goods List：包含消耗调劵的数量
 */

public class CouponsEvent {
    public ArrayList<CartGoods> goods;
    public ArrayList<CouponsBean> sortedAllCouponsList;
    public double reducedDeliveryPrice;
    public double reducedPrice;
    public boolean isDiscOff;
    public ShippingAddress shippingAddress;
    public RestaurantsBean restaurantsBean;
    public int shippingType;
    public double shippingCost;
}
