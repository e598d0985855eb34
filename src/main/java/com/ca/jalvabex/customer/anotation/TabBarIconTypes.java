/*
 * Deprecated string constants naming the bottom tab bar entries. References to this type draw
 * deprecation warnings. LINK's value, "linkTab", does not follow the pattern of the others.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Deprecated
public @interface TabBarIconTypes {
    String HOME = "Home";
    String SUPER_COUPON = "SuperCoupon";
    String LOCAL_SERVICE = "Service";
    String PICKUP = "Pickup";
    String MARKET = "Market";
    String SUPERMARKET = "Supermarket";
    String GROUP = "Group";
    String LINK = "linkTab";
    String ACCOUNT = "Account";
    String ORDERS = "Orders";
    String REVIEWS = "Reviews";
}
