package com.library.pay.debit;

import ca.jalvabex.android.pay.interac.DebitRequest;

/**
 * What DebitPay hands to the debit gateway page as JSON: the same gateway url, store credentials,
 * user, amount and order as the app's {@link DebitRequest}, whose field names are the keys that
 * page reads.
 */
public class DebitParam extends DebitRequest {
}
