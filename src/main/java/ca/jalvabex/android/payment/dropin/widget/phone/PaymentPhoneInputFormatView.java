package ca.jalvabex.android.payment.dropin.widget.phone;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import ca.jalvabex.android.login.widget.FTFormatEditText;

/**
 * The phone-number field of the payment SDK's country and phone input: the login module's
 * grouping edit text, whose digit groups and separator follow the chosen country.
 */
public class PaymentPhoneInputFormatView extends FTFormatEditText {

    public PaymentPhoneInputFormatView(@NonNull Context context) {
        super(context);
    }

    public PaymentPhoneInputFormatView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentPhoneInputFormatView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
