package com.ca.jalvabex.customer.events;

/**
 * 关闭切换地址的Activity
 *
 */

public class CloseChangeAddressEvent {
}
