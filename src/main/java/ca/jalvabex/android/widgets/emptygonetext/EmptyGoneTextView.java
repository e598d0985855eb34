/*
 * Text view that hides itself (GONE) whenever its text is empty or null and shows itself
 * otherwise, checked once after construction and again on every setText.
 */
package ca.jalvabex.android.widgets.emptygonetext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字为空时自动隐藏（GONE），设置了非空文字时显示
 */
public class EmptyGoneTextView extends AppCompatTextView {

    public EmptyGoneTextView(Context context) {
        this(context, null);
    }

    public EmptyGoneTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EmptyGoneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Covers the text present when construction finishes.
        updateVisibility(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The public setText overloads reach this one, so every text change updates visibility.
        updateVisibility(text);
    }

    private void updateVisibility(CharSequence text) {
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
