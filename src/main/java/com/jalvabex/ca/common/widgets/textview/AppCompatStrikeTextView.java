/*
 * Draws its text struck through by adding the strike flag to the text paint once, in the
 * constructor that the other constructors lead to.
 */
package com.jalvabex.ca.common.widgets.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * 带删除线的 TextView（划线价）
 */
public class AppCompatStrikeTextView extends AppCompatTextView {

    public AppCompatStrikeTextView(@NonNull Context context) {
        this(context, null);
    }

    public AppCompatStrikeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AppCompatStrikeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The OR keeps the paint's other flags, and anti-aliasing is turned on for the drawn text
        // and its line.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }
}
