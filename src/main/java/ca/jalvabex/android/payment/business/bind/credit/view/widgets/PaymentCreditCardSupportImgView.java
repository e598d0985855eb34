package ca.jalvabex.android.payment.business.bind.credit.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of supported card brand icons on the add-card page, laid out side by side.
 */
public class PaymentCreditCardSupportImgView extends LinearLayout {

    public PaymentCreditCardSupportImgView(Context context) {
        this(context, null);
    }

    public PaymentCreditCardSupportImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentCreditCardSupportImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }
}
