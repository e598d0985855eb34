/*
 * Two string flags, CASH and OTHER, stored as text rather than numbers.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ZeroTipsType {

    String CASH   = "1";
    String OTHER = "0";
}
