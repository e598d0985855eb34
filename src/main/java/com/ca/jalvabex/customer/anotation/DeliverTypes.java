/*
 * Two delivery source ints, 0 and 1, which lint enforces on annotated values through the IntDef.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 外卖
 */
@IntDef({DeliverTypes.FAN_TUAN, DeliverTypes.RESTAURANTS})
@Retention(RetentionPolicy.SOURCE)
public @interface DeliverTypes {
    int FAN_TUAN = 0;
    int RESTAURANTS = 1;
}
