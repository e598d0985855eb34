// Stand-in for Google Pay (com.google.android.gms:play-services-wallet):
// com.google.android.gms.wallet.PaymentData, the payment method the user picked in the Google Pay
// sheet, read back from the sheet's result intent.
package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * The Google Pay sheet never opens in this build (see AutoResolveHelper), so no result intent of
 * the app carries payment data and getFromIntent answers null. Only an intent a test builds itself
 * with {@link #EXTRA_PAYMENT_DATA_JSON} yields a PaymentData.
 */
public final class PaymentData {

    /** The extra a test may put on its own result intent: the PaymentData JSON. */
    public static final String EXTRA_PAYMENT_DATA_JSON = "com.google.android.gms.wallet.PaymentData.json";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_PAYMENT_DATA_JSON);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
