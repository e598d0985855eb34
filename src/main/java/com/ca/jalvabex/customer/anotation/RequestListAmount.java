/*
 * Only 30 and 99 pass the IntDef, so lint flags any other amount given where this annotation is
 * used.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {RequestListAmount.ONE_PAGE_AMOUNT,RequestListAmount.ALL_PAGE_AMOUNT})
@Retention(RetentionPolicy.SOURCE)
public @interface RequestListAmount {

    int ONE_PAGE_AMOUNT = 30;
    int ALL_PAGE_AMOUNT = 99;
}
