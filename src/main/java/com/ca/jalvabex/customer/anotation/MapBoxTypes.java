/*
 * Map usage ints from 0 to 6. RESTAURANT_LOCATION_DETAIL (4) and ENTER_ADDRESS (5) are declared
 * but absent from the IntDef list, so lint reports them when they are passed to a value annotated
 * with this type; the other five are accepted.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {MapBoxTypes.ORDER_LIST,MapBoxTypes.ORDER_DETAIL_TRACE,MapBoxTypes.ORDER_DETAIL_BUSINESS_LOCATION,
        MapBoxTypes.RESTAURANT_LOCATION_CATRD,MapBoxTypes.CONFRIM_ORDER})
@Retention(RetentionPolicy.SOURCE)
public @interface MapBoxTypes {
    /***
     * 订单列表
     */
    int ORDER_LIST = 0;
    /***
     * 订单地图 追踪
     */
    int ORDER_DETAIL_TRACE = 1;
    /***
     * 订单地图 商家位置
     */
    int ORDER_DETAIL_BUSINESS_LOCATION = 2;
    /***
     * 店内点餐 购物车 实时定位
     */
    int RESTAURANT_LOCATION_CATRD = 3;
    /***
     * 店内点餐 实时定位
     */
    int RESTAURANT_LOCATION_DETAIL = 4;
    /***
     * 用户输入地址
     */
    int ENTER_ADDRESS = 5;
    /***
     * 确认订单 选择地址
     */
    int CONFRIM_ORDER = 6;
}
