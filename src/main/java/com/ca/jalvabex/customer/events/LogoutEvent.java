package com.ca.jalvabex.customer.events;

/**
 * 登出成功事件
 */
public class LogoutEvent {
}
