/*
 * Declares an empty interface with no methods in the bizfriend package.
 */
package com.ca.jalvabex.customer.app.device.bizfriend;

public interface CheckBizFriendApi {
}
