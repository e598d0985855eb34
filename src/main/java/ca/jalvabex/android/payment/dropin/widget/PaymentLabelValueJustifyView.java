/*
 * Builds one horizontal row in code. The Builder collects the context, label, value and top
 * padding. build() checks the context and passes the Builder to the private constructor, which
 * creates both text views with the same text size. The label takes all leftover width through its
 * weight, so the value is sized to its own text and sits flush against the right edge.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.android.payment.util.DensityUtils;

/**
 * One line with a label on the left and its value pushed to the right edge (a wallet's balance
 * rows). Built only through the Builder; the padding is in dp.
 */
public class PaymentLabelValueJustifyView extends LinearLayout {

    /**
     * The size is in sp, so the text follows the user's font scale setting.
     */
    private static final int TEXT_SIZE_SP = 12;
    private static final int LABEL_COLOR = Color.parseColor("#5C6060");
    private static final int VALUE_COLOR = Color.parseColor("#1B1D1D");

    private PaymentLabelValueJustifyView(Builder builder) {
        super(builder.context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The padding is converted from dp to pixels here. For example, 8 at density 2 gives 16px.
        // A padding that was never set stays 0.
        setPadding(0, DensityUtils.dp2px(builder.context, builder.paddingTop), 0, 0);

        TextView labelView = createTextView(builder.context, builder.label, LABEL_COLOR, Gravity.START);
        // Width 0 with weight 1 makes the label fill whatever the value leaves. A long label wraps
        // instead of pushing the value out of the row.
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView valueView = createTextView(builder.context, builder.value, VALUE_COLOR, Gravity.END);
        // The value is measured to its own text, so its width decides how much room the label
        // gets.
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createTextView(Context context, String text, int color, int gravity) {
        TextView textView = new TextView(context);
        // Label and value may be left null by the Builder, and setText then shows empty text.
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setGravity(gravity);
        return textView;
    }

    /**
     * A context must be set before build().
     */
    public static class Builder {
        private Context context;
        private String label;
        private String value;
        private int paddingTop;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public PaymentLabelValueJustifyView build() {
            // Only the context is checked; every other field keeps its default.
            if (context == null) {
                throw new IllegalStateException("context can not be null");
            }
            return new PaymentLabelValueJustifyView(this);
        }
    }
}
