package com.ca.jalvabex.customer.events;

/**
 * 更改国家除登录之外的事件
 *
 */

public class ChangeCountryEvent {
}
