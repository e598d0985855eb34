/*
 * Declares the OrderModuleApiService class, which has no members.
 */
package com.ca.jalvabex.android.orders

class OrderModuleApiService {
}
