package com.ca.jalvabex.customer.events;

/**
 * 前后台切换
 *
 */
public class AppStatusChangedEvent {
}
