/*
 * Allowed distance unit strings are lowercase "km" and "mi"; a value such as "KM" falls outside
 * the StringDef.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 单位注解
 */
@StringDef(value = {DistanceUnitType.KM,DistanceUnitType.MI})
@Retention(RetentionPolicy.SOURCE)
public @interface DistanceUnitType {

    String KM = "km";
    String MI = "mi";
}
