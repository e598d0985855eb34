/*
 * A TextView that re-applies its typeface through TextStyleCompatHelper on every style change,
 * like the edit text. It can also swap its text to match its drawable state using a StateListText.
 */
package com.jalvabex.ca.common.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.ca.common.widgets.basic.selector.StateListText;

/**
 * 支持自定义字型（textStyleCompat）与字体风格（fontStyleCompat）的 TextView，
 * 字体由 TextStyleCompatHelper 按 SDK 版本与当前语言创建
 */
public class AppCompatTextView extends androidx.appcompat.widget.AppCompatTextView {

    private TextStyleCompatEnum textStyleCompat = TextStyleCompatEnum.NORMAL;
    private FontStyleCompatEnum fontStyleCompat = FontStyleCompatEnum.AUTO_LANGUAGE_FONT;
    @Nullable
    private StateListText stateListText;

    public AppCompatTextView(@NonNull Context context) {
        this(context, null);
    }

    public AppCompatTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing textViewStyle as the default attribute keeps the theme's standard text
        // appearance for views without an explicit style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AppCompatTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleCompat();
    }

    public TextStyleCompatEnum getTextStyleCompat() {
        return textStyleCompat;
    }

    public void setTextStyleCompat(TextStyleCompatEnum textStyleCompat) {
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

    /**
     * 设置随 drawableState（selected、enabled 等）切换的文字
     */
    public void setStateListText(@Nullable StateListText stateListText) {
        this.stateListText = stateListText;
        // Applied at once, so the text matches the current state without waiting for a state
        // change. Passing null stops the swapping but leaves the current text in place.
        updateStateListText();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The framework calls this on every state change, such as pressed, selected or enabled,
        // after super has updated getDrawableState().
        updateStateListText();
    }

    private void updateStateListText() {
        if (stateListText == null) {
            return;
        }
        // A null text for a state means the view keeps the text it already shows.
        CharSequence text = stateListText.getText(getDrawableState());
        // setText is skipped when the shown text already has the same characters, which avoids a
        // relayout on each state change. Only characters are compared, so a styled copy of the
        // same characters is not applied.
        if (text != null && !text.toString().contentEquals(getText())) {
            setText(text);
        }
    }

    private void applyStyleCompat() {
        TextStyleCompatHelper.INSTANCE.setStyleCompat(this, textStyleCompat.getValue(), fontStyleCompat.getValue());
    }
}
