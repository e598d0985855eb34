/*
 * Integer tags 0 to 5 for special goods: price cut, signature pick, new product, hot seller,
 * recommended and presale.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpecialGoodsTypes {
    /**
     * 降价
     */
    int REDUCE_PRICE = 0;
    /**
     * 招牌
     */
    int TOP_PICK = 1;
    /**
     * 新品
     */
    int NEW_PRODUCT = 2;
    /**
     * 热卖
     */
    int HOT_SALE = 3;
    /**
     * 推荐
     */
    int RECOMMEND = 4;
    /**
     * 预售
     */
    int PRESELL = 5;
}
