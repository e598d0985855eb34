/*
 * Two allowed country code strings for annotated String values; lint checks them, and nothing
 * remains at run time.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 国家简码
 */
@StringDef(value = {CountryCodeType.US, CountryCodeType.CA})
@Retention(RetentionPolicy.SOURCE)
public @interface CountryCodeType {

    String US = "US";
    String CA = "CA";
}
