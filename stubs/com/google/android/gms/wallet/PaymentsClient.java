// Stand-in for Google Pay (com.google.android.gms:play-services-wallet):
// com.google.android.gms.wallet.PaymentsClient, the client that asks Google Play services about
// Google Pay and loads the payment data the user picks.
package com.google.android.gms.wallet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Google Pay is not available in this build: isReadyToPay answers false, and loadPaymentData
 * fails with an "API not available" status, so no payment is ever made.
 */
public class PaymentsClient {

    private final Context context;
    private final Wallet.WalletOptions options;

    PaymentsClient(@NonNull Context context, @NonNull Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    @NonNull
    public Task<Boolean> isReadyToPay(@NonNull IsReadyToPayRequest request) {
        return Tasks.forResult(Boolean.FALSE);
    }

    @NonNull
    public Task<PaymentData> loadPaymentData(@NonNull PaymentDataRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
    }
}
