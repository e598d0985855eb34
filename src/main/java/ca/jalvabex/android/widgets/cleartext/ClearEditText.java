/*
 * Turns the end-side compound drawable set in the layout into a clear button, shown only while the
 * field has focus and holds text; tapping it empties the field. setupClearIcon registers this
 * object as its own focus and text listener. Both callbacks call setClearIconVisible, which swaps
 * the right drawable slot between the saved icon and null.
 */
package ca.jalvabex.android.widgets.cleartext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 一键清除输入框：布局中设置的右侧 drawable 作为清除图标，
 * 有焦点且有内容时显示，点击图标清空内容。子类可重写 {@link #init()} 做自己的初始化。
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * The saved icon stays non-null while it is hidden, because hiding only empties the slot.
     */
    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // init runs inside the constructor, so a subclass's field initializers have not run yet
        // when its override executes.
        super(context, attrs, defStyleAttr);
        setupClearIcon();
        init();
    }

    /**
     * 子类的初始化入口，构造时调用
     */
    public void init() {
    }

    private void setupClearIcon() {
        hasFocus = hasFocus();
        // Index 2 is the right slot. The relative lookup covers a layout that used drawableEnd
        // instead.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getCompoundDrawablesRelative()[2];
        }
        if (mClearDrawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so the intrinsic size
            // is set here; without it the icon would have no size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // If outside code replaces this focus listener, the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The second check limits clearing to times when the icon is actually shown.
        if (event.getAction() == MotionEvent.ACTION_UP && mClearDrawable != null
                && getCompoundDrawables()[2] != null) {
            // The tap zone is the total right padding, which includes the icon. With width 300 and
            // total right padding 48, taps with 252 < x < 300 clear the text.
            int clearStart = getWidth() - getTotalPaddingRight();
            if (event.getX() > clearStart && event.getX() < getWidth()) {
                setText("");
            }
        }
        // The event still reaches the superclass, so cursor and focus handling run as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && !TextUtils.isEmpty(getText()));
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
        if (mClearDrawable == null) {
            return;
        }
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
