/*
 * A text view set up to act as a button. Every constructor leads to the three-argument one, so
 * views inflated from XML and views made in code get the same setup. Changes to the enabled state
 * also show in the view's opacity.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Confirm/submit button of the payment pages: a centred, single-line text that dims while disabled.
 */
public class PaymentBaseButton extends AppCompatTextView {

    private static final float DISABLED_ALPHA = 0.5f;

    public PaymentBaseButton(Context context) {
        this(context, null);
    }

    public PaymentBaseButton(Context context, AttributeSet attrs) {
        // The default style is the platform text view style, so it looks like a plain TextView
        // unless the caller passes its own style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PaymentBaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // The view takes clicks like a button even before a click listener is attached.
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled button gets alpha 0.5 and an enabled one gets 1, so any alpha set elsewhere
        // is replaced on each call.
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
