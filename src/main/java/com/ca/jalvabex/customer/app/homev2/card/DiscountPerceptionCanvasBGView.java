/*
 * Paints a filled dome as a background: each draw pass picks the fill color from a hex string the
 * caller sets, or from a color resource when none is set, and fills the top half of an ellipse
 * that reaches past both screen edges.
 */
package com.ca.jalvabex.customer.app.homev2.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.ca.jalvabex.customer.R;

public class DiscountPerceptionCanvasBGView extends View {

    private Paint mPaint;
    private String bgColor;

    public DiscountPerceptionCanvasBGView(Context context) {
        super(context);
        initView();
    }

    public DiscountPerceptionCanvasBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscountPerceptionCanvasBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DiscountPerceptionCanvasBGView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
    }

    /**
     * Only stores the string; it is read on the next draw pass.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setAntiAlias(true);
        // An empty or null string falls back to the resource color; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
        if (TextUtils.isEmpty(bgColor)) {
            mPaint.setColor(getResources().getColor(R.color.color_13C2C2));
        } else {
            mPaint.setColor(Color.parseColor(bgColor));
        }
        mPaint.setStyle(Paint.Style.FILL);

        // The bounds stretch 300 px past each screen side and 700 px down, so on a 1080 px screen
        // they run from -300 to 1380. Sweeping -180 degrees from angle 0 fills only the upper
        // half, from y 350 up to y 0.
        RectF rectF = new RectF(-300, 0, getScreenWidth() + 300, 700);
        canvas.drawArc(rectF, 0, -180, false, mPaint);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
