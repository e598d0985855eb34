package ca.jalvabex.android.payment.business.pay;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.response.pay.PaymentPayData;
import java.util.Map;

/**
 * A pay channel (Stripe, Braintree, WeChat ...) the pay page hands a payment session to. The
 * channel reports what it saw through setPaymentResult; the page then checks the payment's status
 * with the server.
 */
public interface IPayChannel {

    void init(@NonNull AppCompatActivity activity);

    /**
     * @return false when the session's pay data could not be read (a failure was reported)
     */
    boolean pay(@NonNull PaymentPayData session, Map<String, String> extraData);

    /** channel#biz, the key the page finds this channel under */
    String getName();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void setPaymentResult(PaymentState state);
}
