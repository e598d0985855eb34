/*
 * Holds coupon constants: int codes for automatic use, availability, category and owner, and
 * string keys for tabs and coupon types. With SOURCE retention, the annotation is absent from
 * class files, and its constants are compile-time values inlined where they are used. The int
 * codes overlap across groups, so 0 means "no", "delivery" or "platform" depending on which field
 * it is compared with.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CouponsType {
    int COUPONS_AUTOMATIC_NO = 0;
    int COUPONS_AUTOMATIC_YES = 1;
    /**
     * Unknown availability uses -1, so it cannot be confused with the 0 and 1 answers.
     */
    int COUPONS_AVAILABLE_UNKNOWN = -1;
    int COUPONS_AVAILABLE_NO = 0;
    int COUPONS_AVAILABLE_YES = 1;
    int COUPONS_CATEGORY_DELIVERY = 0;
    int COUPONS_CATEGORY_APPRAISAL = 1;
    int COUPONS_OWNER_PLATFORM = 0;
    int COUPONS_OWNER_RESTAURANT = 1;
    int COUPONS_OWNER_PERSONAL = 2;

    String COUPONS_TAB_OWNED = "owned";
    String COUPONS_TAB_USED = "used";
    String COUPONS_TAB_EXPIRED = "expired";

    String COUPONS = "COUPONS";
    String CODE = "CODE";

    String COUPONS_TYPE_ALL = "type_all";
    String COUPONS_TYPE_AREA = "type_area";
    String COUPONS_TYPE_TAGS = "type_tags";
    String COUPONS_TYPE_SHIPPING = "type_shipping";
    String COUPONS_TYPE_SHIPPING_2 = "shipping";

    String COUPONS_TYPE_DELIVER = "type_deliver";
    String COUPONS_TYPE_GOOD = "type_good";
    String COUPONS_TYPE_RESTAURANT = "type_restaurant";
    String COUPONS_TYPE_ADDRESS = "type_address";
    String COUPONS_TYPE_CATEGORY = "type_category";
}
