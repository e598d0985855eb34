package com.ca.jalvabex.customer.events;

/**
 * 同步登录 购物车商品
 */

public class CartSynchronizeEvent {
}
