package com.ca.jalvabex.customer.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A rounded background that casts a soft coloured shadow around itself, drawn inside the view's
 * bounds (the shadow radius is kept as a margin on every side).
 */
public class ShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private RectF rect;

    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        bgPaint.setColor(bgColor);
    }

    /**
     * Gives the view a rounded background of bgColor with a shadow.
     *
     * @param shapeRadius  corner radius in px
     * @param shadowRadius blur of the shadow in px
     * @param offsetX      horizontal shift of the shadow in px
     * @param offsetY      vertical shift of the shadow in px
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        // Shadow layers are drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect = new RectF(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (rect == null) {
            return;
        }
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
