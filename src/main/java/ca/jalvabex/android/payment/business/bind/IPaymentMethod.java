package ca.jalvabex.android.payment.business.bind;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A bind flow (an Adyen or Ant card, a Braintree PayPal account ...) the add-payment-method page
 * hands the server's routing to. The flow posts its result to the page's
 * PaymentAddPaymentMethodVM (getAddPaymentMethodStateLive), like a pay channel posts to the pay
 * page's view model.
 */
public interface IPaymentMethod {

    void init(@NonNull AppCompatActivity activity, String countryId, String source,
              String clientSecretKey, String txnNo);

    /**
     * @param bindData the provider's configuration from the routing answer, as JSON
     * @return false when the configuration could not be read (a failure was posted)
     */
    boolean bind(String bindData);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
