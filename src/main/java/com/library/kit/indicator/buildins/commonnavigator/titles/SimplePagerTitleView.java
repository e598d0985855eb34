/*
 * A centred, single-line TextView used as a pager title, with text that is cut off with an
 * ellipsis at the end. onSelected and onDeselected switch the text between the two stored colours
 * in one step, and onLeave and onEnter do nothing. The getContent methods report the box the text
 * itself takes up, centred in the view, so an indicator can size itself to the text rather than to
 * the padded view.
 */
package com.library.kit.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.library.kit.indicator.buildins.UIUtil;
import com.library.kit.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A one-line text title that switches between the normal and the selected colour on selection.
 */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {

    /**
     * Both colours are 0 until the setters are called, and setTextColor(0) draws fully transparent
     * text.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10 dp of horizontal padding on each side, converted to pixels, with no vertical padding.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * Measures the full string returned by getText() with this view's paint, in pixels.
     */
    private int textWidth() {
        return (int) getPaint().measureText(getText().toString());
    }

    /**
     * bottom minus top of the font metrics depends only on the font and text size, not on which
     * characters are shown.
     */
    private int textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (metrics.bottom - metrics.top);
    }

    @Override
    public int getContentLeft() {
        // Left and right include getLeft(), so they are in the parent's coordinates, while top and
        // bottom are relative to this view. For example, left 100, width 80 and text 40 give 100 +
        // 40 - 20 = 120.
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        return getHeight() / 2 - textHeight() / 2;
    }

    @Override
    public int getContentRight() {
        // Mirrors getContentLeft: with the same numbers, 100 + 40 + 20 = 160.
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return getHeight() / 2 + textHeight() / 2;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
