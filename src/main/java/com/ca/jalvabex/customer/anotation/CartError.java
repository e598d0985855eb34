/*
 * Names the cart item states as the ints 0 to 7, where NORMAL (0) means no problem. The IntDef
 * lets lint flag other values, and SOURCE retention means nothing is kept at run time.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CartError.NORMAL, CartError.NOT_ON_SALE, CartError.PRICE_CHANGED, CartError.ATTRS_CHANGED, CartError.STOCK_SHORTAGE
        , CartError.OUT_OF_LIMITED, CartError.REQUIRED_ATTRS_DISMISS, CartError.ATTRS_OUT_OF_LIMITED})
@Retention(RetentionPolicy.SOURCE)
public @interface CartError {
    int NORMAL = 0;
    int NOT_ON_SALE = 1;
    int PRICE_CHANGED = 2;
    int ATTRS_CHANGED = 3;
    int STOCK_SHORTAGE = 4;
    int OUT_OF_LIMITED = 5;
    int REQUIRED_ATTRS_DISMISS = 6;
    int ATTRS_OUT_OF_LIMITED = 7;
}
