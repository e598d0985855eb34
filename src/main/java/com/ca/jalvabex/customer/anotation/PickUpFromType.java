package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values are numeric strings, so compare them with equals, not as ints.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PickUpFromType {
    /**
     * normal pick up
     */
    String MAIN = "0";
    /**
     * from pick up page
     */
    String PAGE = "1";
    /**
     * pick up from search page
     */
    String SEARCH = "2";
}
