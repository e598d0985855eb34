/*
 * Selects the Google Pay environment passed to the payment client helper.
 */
package com.library.pay.googlepay;

public enum GooglePayEnvironment {
    PRODUCTION,
    TEST;
}
