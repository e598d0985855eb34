/*
 * Source-only annotation listing dish identity codes, where each value is a distinct power of two
 * so one bit marks one kind. The values above 256 are shifts of 256: 512, 1024, 16384, 32768 and
 * 65536.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * @Description: 商品属性标识
 *
 */
@Retention(RetentionPolicy.SOURCE)
@interface GoodsIdentityCodeType {
    /**
     * 普通菜品
     */
    int NORMAL_GOODS = 1;
    /**
     * 特供菜品
     */
    int SPECIAL_GOODS = 2;

    /**
     * 新用户
     */
    int NEW_USER_GOODS = 4;

    /**
     * 预点
     */
    int PRE_GOODS = 8;

    /**
     * 此菜之前点过
     */
    int BOUGHT_GOODS = 16;
    /**
     * 最近浏览的菜
     */
    int RECENT_VIEW_GOODS = 32;

    int GIFT_GOODS = 64;

    /**
     * 可预约售卖标志
     */
    int APPOINT_TIME_GOODS = 128;

    /**
     * 推荐点菜
     */
    int RECOMMEND_GOODS = 256;

    /**
     * 256 << 1 is 512, the bit just above RECOMMEND_GOODS.
     */
    int RECOMMEND_ADD_GOODS = 256 << 1;

    /**
     * 推荐点菜详情
     */
    int RECOMMEND_GOODS_DETAIL = 256 << 2;

    /**
     * FanDeals
     */
    int FAN_DEALS_GOODS = 256 << 6;

    /**
     * 积分商品
     */
    int INTEGRAL_GOODS = 256 << 7;

    /**
     * 秒杀菜
     */
    int SECKILL_GOODS = 256 << 8;

}
