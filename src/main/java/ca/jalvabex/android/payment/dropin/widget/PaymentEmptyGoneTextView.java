package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.util.AttributeSet;

import ca.jalvabex.android.widgets.emptygonetext.EmptyGoneTextView;

/**
 * Text of the payment list items: hidden (GONE) while its text is empty, shown once a text is set.
 */
public class PaymentEmptyGoneTextView extends EmptyGoneTextView {

    public PaymentEmptyGoneTextView(Context context) {
        super(context);
    }

    public PaymentEmptyGoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentEmptyGoneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
