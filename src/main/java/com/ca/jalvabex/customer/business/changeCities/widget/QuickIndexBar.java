/*
 * Draws a fixed-height vertical column of index letters and reports which letter a finger is on.
 * onMeasure sizes the view from the letter count and onSizeChanged captures the cell size. onDraw
 * paints each letter centred in its cell, greying out the one under touchIndex. onTouchEvent maps
 * the touch y to a cell index, notifies the listener when the index changes to a valid cell, and
 * redraws. setLetters should be called before layout, because the size comes from the list length.
 */
package com.ca.jalvabex.customer.business.changeCities.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;

/**
 * 自定义快速检索bar
 */
public class QuickIndexBar extends View {

    /**
     * Order here is top-to-bottom draw order; index i occupies the i-th 15dp cell.
     */
    private ArrayList<String> letters = new ArrayList<>();
    private int mCellWidth;
    private float mCellHeight;
    private int mHeight;

    private Paint mPaint;
    /**
     * Cell index currently under the finger, or -1 when nothing is pressed; it can also hold an
     * out-of-range index after a touch below the last letter.
     */
    private int touchIndex = -1;
    private static final String TAG = "QuickIndexBar";

    public OnLetterChangeListener getLetterChangeListener() {
        return mLetterChangeListener;
    }

    public void setLetterChangeListener(OnLetterChangeListener mLetterChangeListener) {
        this.mLetterChangeListener = mLetterChangeListener;
    }

    //快速检索监听
    private OnLetterChangeListener mLetterChangeListener;

    public QuickIndexBar(Context context) {
        this(context,null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.color_333333));
        mPaint.setTextSize(Utils.dip2px(context, 10));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Replaces the list reference without requesting a new layout, so the measured height reflects
     * whatever list was set when measurement last ran.
     */
    public void setLetters(ArrayList<String> letters){
        this.letters = letters;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: width is always 35dp and height is letters × 15dp, so 26
        // letters give 390dp.
        setMeasuredDimension(Utils.dip2px(getContext(), 35), letters.size() * Utils.dip2px(getContext(), 15));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //利用画笔绘制
        for (int i=0; i < letters.size(); i++){
            String text = letters.get(i);
            //文字的中心位置
            int x = (int)(mCellWidth / 2f - mPaint.measureText(text) / 2f);
            Rect bounds = new Rect();
            mPaint.getTextBounds(text,0,text.length(),bounds);
            // Baseline sits at the cell's middle plus half the glyph's bound height; e.g. a 30px
            // cell, a 14px-high glyph and i=2 give 15+7+60 = 82.
            int y = (int)(mCellHeight / 2f + bounds.height() / 2f + mCellHeight*i);
            //设置按下和抬起颜色
            mPaint.setColor(touchIndex == i ? Color.GRAY : getResources().getColor(R.color.color_333333));
            canvas.drawText(text,x,y,mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)){
            case MotionEvent.ACTION_DOWN:
                // Integer division picks the cell; with 30px cells, y=75 gives index 2.
                int exeIndex = (int)(event.getY() / mCellHeight);
                if(exeIndex != touchIndex){
                    // Bounds check keeps a touch past the last cell from reaching letters.get.
                    if(exeIndex >= 0 && exeIndex < letters.size()){
                        if(mLetterChangeListener != null){
                            mLetterChangeListener.OnLetterChange(letters.get(exeIndex));
                        }
                    }
                    touchIndex = exeIndex;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveIndex = (int)(event.getY() / mCellHeight);
                // 手指移动 注意判断边界
                if(moveIndex != touchIndex ){
                    if(moveIndex >= 0 && moveIndex < letters.size()){
                        if(mLetterChangeListener != null){
                            mLetterChangeListener.OnLetterChange(letters.get(moveIndex));
                        }
                    }
                    touchIndex = moveIndex;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Clearing the index makes the next onDraw paint every letter in the normal
                // colour.
                touchIndex = -1;
                break;
        }
        // Redraws after every event so the highlight follows touchIndex; returning true keeps MOVE
        // and UP events coming.
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = getMeasuredHeight();
        // Cell height is fixed at 15dp rather than derived from h, matching onMeasure.
        mCellHeight = Utils.dip2px(getContext(), 15);
        mCellWidth = getMeasuredWidth();
    }

    /**
     * 字母选中变化监听
     */
    public interface OnLetterChangeListener{
        /**
         * Receives the letter string each time the touched cell changes to a valid index.
         */
        void OnLetterChange(String str);
    }
}
