/*
 * Two popup modes whose string values equal their constant names, "GOODS" and "CART"; lint rejects
 * other strings where the annotation is used.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {RestaurantAutoPopupTypes.GOODS, RestaurantAutoPopupTypes.CART})
@Retention(RetentionPolicy.SOURCE)
public @interface RestaurantAutoPopupTypes {

    /**
     * 仅商品列表
     */
    String GOODS = "GOODS";
    /**
     * 商品列表 + 购物车
     */
    String CART = "CART";

}
