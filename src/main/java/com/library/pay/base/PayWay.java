package com.library.pay.base;

/**
 * The payment channels PayContext can start.
 */
public enum PayWay {
    ALI_PAY,
    WE_PAY,
    STRIPE,
    GOOGLE_PAY,
    DEBIT
}
