package ca.jalvabex.android.payment.api.paymentcontext;

/**
 * Told when a payment data request starts and ends, so the holder can show and hide its loading
 * dialog.
 */
public interface ILoadingCallback {

    void onLoadingStart();

    void onLoadingEnd();
}
