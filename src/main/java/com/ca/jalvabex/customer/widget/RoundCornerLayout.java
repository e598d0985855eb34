/*
 * Clips a FrameLayout's own drawing and its children to a rounded rectangle whose four corner
 * radii are given in dp. setCornerRadius converts the radii to px, records whether any corner is
 * rounded and rebuilds the shared clip path, and onSizeChanged rebuilds the path for each new
 * size. draw and dispatchDraw clip to that path only when some corner is rounded; otherwise
 * drawing passes through unchanged.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A frame that clips itself and its children to rounded corners (see {@link CornerRadius}).
 */
public class RoundCornerLayout extends FrameLayout {

    /**
     * Rebuilt by updatePath and read by both draw overrides.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Radii in px, two per corner, clockwise from the left top, as Path expects.
     */
    private final float[] radii = new float[8];
    /**
     * False when every radius is zero or less, which lets both draw methods skip clipping.
     */
    private boolean hasCorner = false;

    public RoundCornerLayout(@NonNull Context context) {
        super(context);
    }

    public RoundCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(@NonNull CornerRadius cornerRadius) {
        // Radii arrive in dp and are scaled by density, e.g. 8dp at density 3 gives 24 px.
        float density = getResources().getDisplayMetrics().density;
        float leftTop = cornerRadius.getLeftTopRadius() * density;
        float rightTop = cornerRadius.getRightTopRadius() * density;
        float rightBottom = cornerRadius.getRightBottomRadius() * density;
        float leftBottom = cornerRadius.getLeftBottomRadius() * density;
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        hasCorner = leftTop > 0 || rightTop > 0 || rightBottom > 0 || leftBottom > 0;
        // Before the first layout the width and height are 0, so the path is empty until
        // onSizeChanged rebuilds it with the real size.
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int width, int height) {
        clipPath.reset();
        bounds.set(0, 0, width, height);
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!hasCorner) {
            super.dispatchDraw(canvas);
            return;
        }
        // Restoring to the saved count keeps the clip from affecting whatever the parent draws
        // afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * draw covers the layout's own background and foreground. When the layout draws nothing
     * itself, the framework may call dispatchDraw on its own, so the other override clips the
     * children in that case.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!hasCorner) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
