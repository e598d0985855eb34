/*
 * Draws a row of round page-indicator dots, the current one in a separate colour. Dot colours, dot
 * size and gravity come from styled attributes. The host sets the dot count and then the current
 * index. onDraw places the dots with a one-dot gap between neighbours, aligned left, centred or
 * right within the view width.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;

public class IndicatorView extends View {


    /**
     * Dot diameter and gap width in pixels, from the dp attribute converted by Utils.dip2px; stays
     * 0 when no attributes are given.
     */
    private int indicatorWidth = 0;

    private static final int LEFT = 0;
    private static final int CENTER = 1;
    private static final int RIGHT = 2;

    private int gravity = CENTER;
    private int indicatorCount = 0;
    private int currentIndicator = 0;

    private int indicatorColor;
    private int indicatorColorSelected;
    private Paint mPaint;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are set first, so a view built without attributes still has a paint and black
        // colours; the block below overrides them.
        init();

        if (attrs != null) {
            // Attributes are read by index: 0 is gravity (LEFT, CENTER or RIGHT), 1 the normal
            // colour, 2 the selected colour, 3 the dot size in dp; missing values fall back to
            // black, 0 or CENTER.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            indicatorColor = ta.getColor(1, Color.rgb(0, 0, 0));
            indicatorColorSelected = ta.getColor(2, Color.rgb(0, 0, 0));

            indicatorWidth = Utils.dip2px(ta.getInt(3, 0));
            gravity =  ta.getInteger(0, CENTER);
            ta.recycle();
        }
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        indicatorColor = Color.rgb(0, 0, 0);
        indicatorColorSelected = Color.rgb(0, 0, 0);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Row width is n dots plus n-1 equal gaps: for 3 dots of 10px that is 10 * 5 = 50px.
        int indicatorMinWidth = indicatorWidth * (indicatorCount * 2 - 1);

        if (indicatorCount > 0) {
            for (int i = 0; i < indicatorCount; i++) {

                if (i == currentIndicator) {
                    mPaint.setColor(indicatorColorSelected);
                } else {
                    mPaint.setColor(indicatorColor);
                }


                // With a 300px view, 10px dots and 3 dots, marginWidth is (300 - 50) / 2 = 125, so
                // dot 1 starts at 20 + 125 = 145. CENTER then moves it to 140, LEFT puts it at 20,
                // and RIGHT at 20 + 250 = 270.
                int marginWidth = (width - indicatorMinWidth) / 2;
                int startX = i * indicatorWidth * 2 + marginWidth;

                switch (gravity) {
                    case LEFT:
                        startX = i * indicatorWidth * 2;
                        break;

                    case CENTER:
                        startX -= indicatorWidth / 2;
                        break;

                    case RIGHT:
                        startX = i * indicatorWidth * 2 + (width - indicatorMinWidth);
                        break;
                    default:
                        break;
                }

                // Each dot is a circle of diameter indicatorWidth, centred vertically in the view.
                int startY = (height - indicatorWidth) / 2;
                int stopX = startX + indicatorWidth;
                int stopY = indicatorWidth + startY;
                RectF rectF = new RectF(startX, startY, stopX, stopY);
                canvas.drawOval(rectF, mPaint);
            }
        }
    }

    public void setIndicatorCount(int indicatorCount) {
        // Does not invalidate; the new count appears on the next redraw, such as the one
        // setCurrentIndicator triggers.
        this.indicatorCount = indicatorCount;
    }

    public void setCurrentIndicator(int currentIndicator) {
        // Not range-checked; an index outside 0 to count-1 draws every dot in the normal colour.
        this.currentIndicator = currentIndicator;
        invalidate();
    }
}
