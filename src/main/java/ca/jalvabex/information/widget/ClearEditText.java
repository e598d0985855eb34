/*
 * Turns the right-hand compound drawable into a clear button. The drawable is captured once at
 * construction and shown while the field has focus and holds text. A tap released over it empties
 * the field. Focus changes and text edits both go through setClearIconVisible, and the class
 * registers itself as both listeners, so subclasses that override the watcher methods receive
 * these callbacks.
 */
package ca.jalvabex.information.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    /**
     * Cached focus state, updated in onFocusChange, because afterTextChanged needs it and gets no
     * focus argument.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hasFocus = hasFocus();

        // Slot 2 is the right drawable; the relative end slot is tried when no plain right
        // drawable was set.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getCompoundDrawablesRelative()[2];
        }
        if (mClearDrawable != null) {
            // Bounds are set here because setCompoundDrawables draws with the drawable's own
            // bounds as they stand.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call by a user of this view replaces this listener, and
        // the icon then stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mClearDrawable != null && getCompoundDrawables()[2] != null) {
                // E.g. width 300, total right padding 60 and drawable padding 8 give 232, so a
                // release at x between 232 and 300 clears the text, which hides the icon through
                // afterTextChanged.
                int clearStart = getWidth() - getTotalPaddingRight() - getCompoundDrawablePadding() ;
                final boolean touched = event.getX() > clearStart && event.getX() < getWidth();
                if (touched) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        this.hasFocus = hasFocus;
        boolean shouldVisible = hasFocus && !TextUtils.isEmpty(getText());
        setClearIconVisible(shouldVisible);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        setClearIconVisible(hasFocus && s.length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        if (mClearDrawable == null) return;
        Drawable right = visible ? mClearDrawable : null;
        // The other three slots are read back from the view, so only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
