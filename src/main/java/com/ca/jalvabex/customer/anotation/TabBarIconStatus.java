/*
 * String constants for the home tab icon's state, either normal or refreshing.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabBarIconStatus {
    String HOME_NORMAL = "HomeNormal";
    String HOME_REFRESH = "HomeRefresh";
}
