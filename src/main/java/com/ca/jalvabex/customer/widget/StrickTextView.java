/*
 * Shows its text with a strike-through line and anti-aliasing from the moment it is created.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is struck through, for the original price shown beside a discount.
 */
public class StrickTextView extends AppCompatTextView {

    public StrickTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public StrickTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrickTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ORing onto the current flags keeps any flags already set, and each constructor calls
        // this after super so the line is present on every path.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
