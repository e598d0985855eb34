package com.ca.jalvabex.customer.app.device.bizfriend

/**
 * Deal apps whose installation is reported (appName is the name reported).
 */
enum class DealMoonAppEnum(val appName: String, val packageName: String) {
    DEALMOON("Dealmoon", "com.dealmoon.android")
}
