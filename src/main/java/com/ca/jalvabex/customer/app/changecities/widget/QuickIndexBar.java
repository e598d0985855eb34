/*
 * Draws a vertical column of index labels, one fixed-height row per entry, and reports the label
 * under the finger while it is pressed or dragged. The row height is the same 15dp value in
 * onMeasure, onSizeChanged, onDraw and onTouchEvent, so drawn rows, hit-testing and the measured
 * height stay aligned. touchIndex links touch handling to drawing: it records the row that was
 * last reported and marks the row painted gray.
 */
package com.ca.jalvabex.customer.app.changecities.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper;

import java.util.ArrayList;

public class QuickIndexBar extends View {

    private static final String TAG = "QuickIndexBar";
    private Paint mPaint;
    private int mCellWidth;
    private int mHeight;
    private float mCellHeight;
    /**
     * Labels are drawn top to bottom in list order; setLetters keeps the caller's list object
     * rather than a copy.
     */
    private ArrayList<String> letters=new ArrayList<>();
    /**
     * Row under the finger, or -1 when none; it drives both the highlight and change detection.
     */
    private  int touchIndex=-1;
    //事件接口属性
    private OnLetterChangeListener mLetterChangeListener;
    public OnLetterChangeListener getLetterChangeListener() {
        return mLetterChangeListener;
    }

    /**
     * Only one listener is held, and a new one replaces the previous one.
     */
    public void setLetterChangeListener(OnLetterChangeListener m_LetterChangeListener) {
        this.mLetterChangeListener = m_LetterChangeListener;
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public QuickIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.color_333333));
        mPaint.setTextSize(Utils.dip2px(context, 10));
        mPaint.setTypeface(TextStyleCompatHelper.INSTANCE.getTypeFaceBold());
    }


    public void setLetters(ArrayList<String> letters) {
        this.letters = letters;
    }

    /**
     * Ignores the parent's measure specs: the width is fixed at 35dp and the height is one 15dp
     * row per label, so 26 labels measure 390dp tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Utils.dip2px(getContext(), 35), letters.size() * Utils.dip2px(getContext(), 15));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < letters.size(); i++) {

            String text = letters.get(i);

            // 绘制text并且居中
            // 测量字体宽度
            float textWidth = mPaint.measureText(text);
            // Centers the label horizontally within the bar's full measured width.
            int x = (int) (mCellWidth / 2f - textWidth / 2f);

            //测量字体高度
            Rect bounds = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            int textHeight = bounds.height();
            // Places the baseline half a text height below the row's center, which roughly centers
            // the glyphs vertically. Example: with 45px rows and a 21px text height, row 2 gets
            // 22.5 + 10.5 + 90 = 123.
            int y = (int) (mCellHeight / 2f + textHeight / 2f + mCellHeight * i);
            // The touched row is painted gray and every other row is reset to the normal color,
            // because the shared paint keeps whatever color was set last.
            mPaint.setColor(touchIndex==i?Color.GRAY:getResources().getColor(R.color.color_333333));
            canvas.drawText(text, x, y, mPaint);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Row from the touch height: with 45px rows, y = 100 gives 100 / 45 = 2.2, which
                // is truncated to 2.
                int currIndex = (int) (event.getY() / mCellHeight);
                // Fires only when the row changes, so holding a finger on one row reports it once.
                if(currIndex!=touchIndex){
                    if (currIndex >= 0 && currIndex < letters.size()) {
                        if (mLetterChangeListener != null) {
                            mLetterChangeListener.OnLetterChange(letters.get(currIndex));
                        }
                    }
                    // Updated even when out of range, so moving back onto a valid row reports it
                    // again.
                    touchIndex=currIndex;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int currIndex2 = (int) (event.getY() / mCellHeight);
                if(currIndex2!=touchIndex){
                    if (currIndex2 >= 0 && currIndex2 < letters.size()) {
                        if (mLetterChangeListener != null) {
                            mLetterChangeListener.OnLetterChange(letters.get(currIndex2));
                        }
                    }
                    touchIndex=currIndex2;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared on lift, so the next press on the same row reports it again and no row
                // stays gray.
                touchIndex=-1;
                break;
        }
        // Redraws after every event so the gray highlight follows the finger.
        invalidate();
        // Returning true keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }

    //事件接口
    public interface OnLetterChangeListener {
        /**
         * Receives the label under the finger each time the touched row changes to a valid one.
         */
        public void OnLetterChange(String letter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = getMeasuredHeight();
        // Uses the same 15dp as onMeasure so hit rows match the measured rows; until this runs the
        // cell height is zero.
        mCellHeight =Utils.dip2px(getContext(),15);
        mCellWidth = getMeasuredWidth();
    }
}
