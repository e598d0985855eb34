package ca.jalvabex.android.payment.business.bind.credit.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import ca.jalvabex.android.widgets.edittext.FormatEditText;

/**
 * Card-number field of the bind/auth card pages: the input is checked and grouped by the card
 * formatter set through {@link #setRegexFormatterWithUpdateText}.
 */
public class PaymentCardNumberFormatEditText extends FormatEditText {

    public PaymentCardNumberFormatEditText(Context context) {
        super(context);
    }

    public PaymentCardNumberFormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentCardNumberFormatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
