/*
 * Two values are full Chinese sentences rather than codes and must match exactly, while
 * SHIPPING_DISTANCE is a snake_case key.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {PreOrderError.COUPON_NOT_APPOINT_TIME, PreOrderError.COUPON_NOT_AVAILABLE,
        PreOrderError.SHIPPING_DISTANCE})
@Retention(RetentionPolicy.SOURCE)
public @interface PreOrderError {

    /**
     * 优惠券 不可用错误的 日期类型
     */
    String COUPON_NOT_APPOINT_TIME = "今明两天都不能预约，请换一家餐厅购物吧!";

    /**
     * 优惠券 不可用
     */
    String COUPON_NOT_AVAILABLE = "优惠券不可用";
    /**
     * 最佳距离
     */
    String SHIPPING_DISTANCE = "shipping_distance";

}
