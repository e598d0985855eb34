/*
 * Integer codes 0 to 7 for restaurant list item styles, running from a plain restaurant row to
 * single, double, triple or multi-row goods images; the annotation itself is kept only in source.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RestaurantGoodsType {
    /**
     * 普通餐馆
     */
    int A_LINE_ONE = 0;
    /**
     * 小地图单行
     */
    int A_LINE_TWO = 1;
    /**
     * 小地图多行
     */
    int SMALL_MAP_LINE_MULTIPLE = 2;
    /**
     * 餐馆带详情
     */
    int GOODS_DETAIL = 3;
    /**
     * 一张图单行
     */
    int ONE_GOOD = 4;
    /**
     * 两张单行
     */
    int TWO_GOOD = 5;
    /**
     * 三张单行
     */
    int THREE_GOOD = 6;
    /**
     * 大图多行
     */
    int MULTIPLE_GOOD = 7;
}
