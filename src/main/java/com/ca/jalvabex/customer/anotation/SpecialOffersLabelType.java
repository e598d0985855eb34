/*
 * Integer codes 0 to 4 for offer labels: threshold discount, threshold reduction, first-order
 * reduction, other offers and pickup offers.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpecialOffersLabelType {
    /**
     * 满折
     */
    int FULL_DIACOUNT = 0;
    /**
     * 满减
     */
    int FULL_REDUCTION = 1;
    /**
     * 首单立减
     */
    int FIRST_REDUCTION = 2;
    /**
     * 其他优惠
     */
    int OTHER_PREFERENTIAL = 3;
    /**
     * 自取优惠
     */
    int PICK_UP = 4;
}
