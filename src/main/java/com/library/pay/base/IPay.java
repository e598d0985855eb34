package com.library.pay.base;

import android.content.Intent;

/**
 * One way of paying: doPay starts the payment with its parameters (a sign string, a param object),
 * and onResult takes the result the host activity receives for it. The outcome goes to the
 * PaymentCallback the implementation was made with.
 */
public interface IPay<T> {

    void doPay(T param);

    void onResult(Intent intent, int requestCode, int resultCode);
}
