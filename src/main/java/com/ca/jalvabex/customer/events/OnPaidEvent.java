/*
 * Holds a payment result string and a payment type number, both unset until assigned.
 */
package com.ca.jalvabex.customer.events;

/**
 * 支付结果事件
 */

public class OnPaidEvent {
    public String result;
    public int payType;
}
