package com.ca.jalvabex.customer.manager;

/**
 * 公用请求
 */

public class PublicRequestManager {
}
