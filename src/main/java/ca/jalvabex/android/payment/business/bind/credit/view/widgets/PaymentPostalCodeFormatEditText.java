package ca.jalvabex.android.payment.business.bind.credit.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import ca.jalvabex.android.widgets.edittext.FormatEditText;

/**
 * Postal (zip) code field of the add-card and AVS pages: the input is checked and grouped by the
 * country's postal code formatter set through {@link #setRegexFormatterWithUpdateText}.
 */
public class PaymentPostalCodeFormatEditText extends FormatEditText {

    public PaymentPostalCodeFormatEditText(Context context) {
        super(context);
    }

    public PaymentPostalCodeFormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentPostalCodeFormatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
