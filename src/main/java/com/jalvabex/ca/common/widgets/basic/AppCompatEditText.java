/*
 * An EditText whose typeface is re-applied through TextStyleCompatHelper each time its text style
 * or font style changes. The defaults are NORMAL and AUTO_LANGUAGE_FONT.
 */
package com.jalvabex.ca.common.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 支持自定义字型（textStyleCompat）与字体风格（fontStyleCompat）的 EditText
 */
public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {

    private TextStyleCompatEnum textStyleCompat = TextStyleCompatEnum.NORMAL;
    private FontStyleCompatEnum fontStyleCompat = FontStyleCompatEnum.AUTO_LANGUAGE_FONT;

    public AppCompatEditText(@NonNull Context context) {
        this(context, null);
    }

    public AppCompatEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing editTextStyle as the default attribute keeps the theme's edit-text look when the
        // view is created from code or from XML without a style.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public AppCompatEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Java field initializers have already run once super returns, so this first call applies
        // NORMAL and AUTO_LANGUAGE_FONT.
        applyStyleCompat();
    }

    public TextStyleCompatEnum getTextStyleCompat() {
        return textStyleCompat;
    }

    public void setTextStyleCompat(TextStyleCompatEnum textStyleCompat) {
        // Each setter stores its value first and then re-applies both values together, so changing
        // one style keeps the other.
        this.textStyleCompat = textStyleCompat;
        applyStyleCompat();
    }

    public FontStyleCompatEnum getFontStyleCompat() {
        return fontStyleCompat;
    }

    public void setFontStyleCompat(FontStyleCompatEnum fontStyleCompat) {
        this.fontStyleCompat = fontStyleCompat;
        applyStyleCompat();
    }

    private void applyStyleCompat() {
        TextStyleCompatHelper.INSTANCE.setStyleCompat(this, textStyleCompat.getValue(), fontStyleCompat.getValue());
    }
}
