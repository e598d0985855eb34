/*
 * Draws one line of text twice: first wholly in the text colour, then in the clip colour clipped
 * to a horizontal share of the view, so the clip colour sweeps across as the pager moves. onEnter
 * and onLeave set that share and the side it grows from, and onDraw applies them; the selection
 * callbacks do nothing. The size is the text plus 10dp padding on each side, and the content
 * bounds report the centred text so an indicator can fit it.
 */
package com.library.kit.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.library.kit.indicator.buildins.UIUtil;
import com.library.kit.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A text title drawn in the text colour and, over the part the pager has reached, in the clip
 * colour: the clip grows from the side the selection comes from as the title enters.
 */
public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {

    /**
     * Never null: setText maps null to an empty string.
     */
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    /**
     * True clips from the left edge, false from the right.
     */
    private boolean mLeftToRight;
    private float mClipPercent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + textWidth() + getPaddingRight();
        int height = getPaddingTop() + textHeight() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = (getWidth() - textWidth()) / 2f;
        // Font metrics put top above the baseline (negative) and bottom below it, so with top -20,
        // bottom 6 and a 40 px tall view the baseline lands at (40 - 6 + 20) / 2 = 27, centring
        // the glyphs.
        float y = (getHeight() - metrics.bottom - metrics.top) / 2f;

        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);

        canvas.save();
        // With a width of 100 and a share of 0.3, left to right keeps x 0 to 30 and right to left
        // keeps x 70 to 100.
        if (mLeftToRight) {
            canvas.clipRect(0, 0, getWidth() * mClipPercent, getHeight());
        } else {
            canvas.clipRect(getWidth() * (1 - mClipPercent), 0, getWidth(), getHeight());
        }
        mPaint.setColor(mClipColor);
        canvas.drawText(mText, x, y, mPaint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving flips the side: a title left while moving right keeps its clip colour on its
        // right part, so a leave of 0.3 keeps the right 70%.
        mLeftToRight = !leftToRight;
        mClipPercent = 1.0f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        mLeftToRight = leftToRight;
        mClipPercent = enterPercent;
        invalidate();
    }

    private int textWidth() {
        return (int) mPaint.measureText(mText);
    }

    private int textHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (metrics.bottom - metrics.top);
    }

    @Override
    public int getContentLeft() {
        // Left and right add getLeft to match the row coordinates of PositionData; top and bottom
        // stay in the title's own coordinates.
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        return getHeight() / 2 - textHeight() / 2;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return getHeight() / 2 + textHeight() / 2;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
    }

    /** Text size in pixels. */
    public void setTextSize(int textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    public void setFakeBoldText(boolean fakeBoldText) {
        mPaint.setFakeBoldText(fakeBoldText);
        invalidate();
    }
}
