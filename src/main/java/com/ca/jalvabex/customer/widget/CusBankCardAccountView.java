package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The card number of the older bank card list (item_bank_cards); it shows the number as
 * CusBankCardNumberView does.
 */
public class CusBankCardAccountView extends CusBankCardNumberView {

    public CusBankCardAccountView(@NonNull Context context) {
        super(context);
    }

    public CusBankCardAccountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CusBankCardAccountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
