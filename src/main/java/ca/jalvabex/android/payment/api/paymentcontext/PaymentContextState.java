package ca.jalvabex.android.payment.api.paymentcontext;

import android.content.Context;

import androidx.annotation.StringRes;

import ca.jalvabex.android.payment.R;

/**
 * Outcome codes of a payment context's method-list request, as PaymentMethodState carries them.
 */
public enum PaymentContextState {

    SUCCESS(0, 0),
    /**
     * The caller handed no business data, so no request was sent.
     */
    PARAM_ERROR(1, R.string.payment_context_get_method_error),
    /**
     * The request failed or the server answered with an error.
     */
    REQUEST_ERROR(2, R.string.payment_context_get_method_error);

    private final int code;
    @StringRes
    private final int messageRes;

    PaymentContextState(int code, @StringRes int messageRes) {
        this.code = code;
        this.messageRes = messageRes;
    }

    public int getCode() {
        return code;
    }

    public String getMessage(Context context) {
        return messageRes == 0 ? "" : context.getString(messageRes);
    }
}
