package com.jalvabex.ca.common.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ca.jalvabex.android.widgets.cleartext.ClearEditText;

/**
 * The widgets library's ClearEditText (a clear icon while focused and not empty) that also tells a
 * listener of focus changes: the field is its own OnFocusChangeListener, so callers listen here.
 */
public class ClearEditTextView extends ClearEditText {

    public interface ClearEditOnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    private ClearEditOnFocusChangeListener clearEditOnFocusChangeListener;

    public ClearEditTextView(Context context) {
        super(context);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClearEditOnFocusChangeListener(ClearEditOnFocusChangeListener listener) {
        this.clearEditOnFocusChangeListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (clearEditOnFocusChangeListener != null) {
            clearEditOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
