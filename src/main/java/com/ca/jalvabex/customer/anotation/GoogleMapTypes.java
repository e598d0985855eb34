/*
 * Names three map screen kinds as the ints 0, 1 and 2; lint flags any other int passed where this
 * annotation is used.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {GoogleMapTypes.ORDER_LIST_ITEM,GoogleMapTypes.ORDER_DETAILS,GoogleMapTypes.MERCHANT})
@Retention(RetentionPolicy.SOURCE)
public @interface GoogleMapTypes {

    int ORDER_LIST_ITEM = 0;
    int ORDER_DETAILS = 1;
    int MERCHANT = 2;
}
