/*
 * Holds an order flag that starts false and an untyped list of coupons.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

/**
 * FileName: RedenvelopBean
 */

public class RedenvelopBean {
    public boolean is_order = false;
    public List<Object> coupons;
}
