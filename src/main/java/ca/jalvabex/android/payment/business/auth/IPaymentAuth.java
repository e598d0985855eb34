package ca.jalvabex.android.payment.business.auth;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.payment.model.response.pay.PaymentRiskAuthFormInfo;

/**
 * A risk authentication the server can ask for before a payment goes on (the pay page picks it by
 * the form's payAuthType): set up for the pay page, given the server's message, then started with
 * the form.
 */
public interface IPaymentAuth {

    void init(AppCompatActivity activity);

    void auth(PaymentRiskAuthFormInfo formInfo);

    void setErrorMsg(String errorMsg);
}
