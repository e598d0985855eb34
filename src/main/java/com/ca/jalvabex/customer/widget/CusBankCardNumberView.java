package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a bank card's number as the card face does, with only its last digits in the clear:
 * "**** **** **** 1234".
 */
public class CusBankCardNumberView extends AppCompatTextView {

    private static final String MASKED_GROUPS = "**** **** **** ";

    public CusBankCardNumberView(@NonNull Context context) {
        super(context);
    }

    public CusBankCardNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CusBankCardNumberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param lastDigits the card number's last digits (the server's last4); null shows only the
     *                   masked groups
     */
    public void setDigitalText(@Nullable String lastDigits) {
        setText(MASKED_GROUPS + (lastDigits == null ? "" : lastDigits));
    }
}
