package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A strip that fades from one colour at its top to another at its bottom, laid over content edges.
 */
public class GradientRampView extends View {

    public GradientRampView(@NonNull Context context) {
        super(context);
    }

    public GradientRampView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientRampView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param startColor the colour at the top
     * @param endColor   the colour at the bottom
     */
    public void setColor(@ColorInt int startColor, @ColorInt int endColor) {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor}));
    }
}
