/*
 * Location result codes start at 1, so an int left at its default of 0 matches none of the three,
 * and lint flags it where the annotation is used.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {LocAddressTypes.LOC_SUCCESS_AND_OPEN_CITY,LocAddressTypes.LOC_SUCCESS_AND_NOT_OPEN_CITY,LocAddressTypes.LOC_FAILURE})
@Retention(RetentionPolicy.SOURCE)
public @interface LocAddressTypes {

    //定位成功且已开城
    int LOC_SUCCESS_AND_OPEN_CITY = 1;
    //定位成功且未开城
    int LOC_SUCCESS_AND_NOT_OPEN_CITY = 2;
    //定位失败
    int LOC_FAILURE = 3;
}
