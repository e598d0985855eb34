/*
 * Builds a self-removing tip. The constructor adds a white, padded text child, reserves an
 * arrow-sized margin above or below it, and gives itself params that centre it horizontally at the
 * given top offset in a FrameLayout parent. onDraw paints a rounded dark body plus a triangle in
 * the reserved strip behind the text. A click, or a timer posted in the constructor, removes the
 * view from its parent.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A dark tip bubble laid into a frame at a given height: the message with a small arrow pointing
 * up at what it explains (direction 1) or down at it (direction 0). A tap, or a few seconds, and
 * it takes itself away.
 */
public class TimeZoneBubbleView extends FrameLayout {

    public static final int DIRECTION_DOWN = 0;
    public static final int DIRECTION_UP = 1;

    private static final long AUTO_DISMISS_MILLIS = 3000;
    private static final int ARROW_SIZE_DP = 6;
    private static final int CORNER_DP = 4;
    private static final int PADDING_DP = 8;
    private static final int BUBBLE_COLOR = Color.parseColor("#CC000000");

    /**
     * Any value other than DIRECTION_UP is drawn and laid out as DIRECTION_DOWN.
     */
    private final int direction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private final RectF bodyRect = new RectF();

    /**
     * @param top       distance in px from the frame's top to the bubble's top
     * @param message   the tip
     * @param direction {@link #DIRECTION_UP} or {@link #DIRECTION_DOWN}
     */
    public TimeZoneBubbleView(@NonNull Context context, int top, String message, int direction) {
        super(context);
        this.direction = direction;
        // FrameLayout skips onDraw by default; clearing this flag makes onDraw run so the bubble
        // shape gets painted.
        setWillNotDraw(false);
        paint.setColor(BUBBLE_COLOR);

        int arrow = dp(ARROW_SIZE_DP);
        int padding = dp(PADDING_DP);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(padding, padding, padding, padding);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin leaves an empty strip, as tall as the arrow, above the text (up) or below it
        // (down); onDraw fills that strip with the triangle.
        if (direction == DIRECTION_UP) {
            textParams.topMargin = arrow;
        } else {
            textParams.bottomMargin = arrow;
        }
        addView(textView, textParams);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // These are FrameLayout params, so the gravity and top margin only apply once the caller
        // adds the view to a FrameLayout.
        setLayoutParams(params);

        setOnClickListener(v -> dismiss());
        postDelayed(this::dismiss, AUTO_DISMISS_MILLIS);
    }

    private void dismiss() {
        // After removal the parent is null, so a later tap or the timer firing does nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int arrow = dp(ARROW_SIZE_DP);
        float corner = dp(CORNER_DP);
        float width = getWidth();
        float height = getHeight();
        float centerX = width / 2f;
        arrowPath.reset();
        if (direction == DIRECTION_UP) {
            // Up: the body starts arrow px down and the tip sits at y 0, e.g. width 200 with a 6
            // px arrow gives the points (94,6), (100,0) and (106,6).
            bodyRect.set(0, arrow, width, height);
            arrowPath.moveTo(centerX - arrow, arrow);
            arrowPath.lineTo(centerX, 0);
            arrowPath.lineTo(centerX + arrow, arrow);
        } else {
            // Down mirrors this: the body ends arrow px above the bottom and the tip touches the
            // bottom edge.
            bodyRect.set(0, 0, width, height - arrow);
            arrowPath.moveTo(centerX - arrow, height - arrow);
            arrowPath.lineTo(centerX, height);
            arrowPath.lineTo(centerX + arrow, height - arrow);
        }
        arrowPath.close();
        canvas.drawRoundRect(bodyRect, corner, corner, paint);
        canvas.drawPath(arrowPath, paint);
        // Children are drawn after onDraw, so the text lands on top of the body and arrow.
        super.onDraw(canvas);
    }

    private int dp(int value) {
        // The cast truncates, e.g. 6dp at density 2.75 is 16.5 and gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
