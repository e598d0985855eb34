package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直接在线/店内点餐 热销商品
 */
@IntDef({HotGoodsTypes.REDUCE_PRICE, HotGoodsTypes.NEW_PRODUCT, HotGoodsTypes.HOT_SALE,
        HotGoodsTypes.RECOMMEND})
@Retention(RetentionPolicy.SOURCE)
public @interface HotGoodsTypes {
    // 特价
    int REDUCE_PRICE = 1;
    // 新品
    int NEW_PRODUCT = 2;
    // 热销
    int HOT_SALE = 3;
    // 招牌(推荐)
    int RECOMMEND = 4;
}
