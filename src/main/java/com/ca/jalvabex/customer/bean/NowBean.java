/*
 * Holds the timestamp field of a "now" response as a long.
 */
package com.ca.jalvabex.customer.bean;

public class NowBean {
    public long timestamp;
    /**
     * now: {"timestamp":1589843065}
     */
}
