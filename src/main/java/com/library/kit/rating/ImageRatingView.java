/*
 * Draws five star shapes in a row and fills each one by clipping, so half and partial stars are
 * possible. Touches are turned into a whole-star rating. setRating is the programmatic path: it
 * rounds to halves and does not notify. Touch is the user path, which notifies the listener only
 * when the value changes. The view's size comes from a fixed star size and gap, scaled by screen
 * density, plus padding.
 */
package com.library.kit.rating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5 in halves. Touching or dragging over the stars
 * sets the rating in whole stars and tells the OnRatingChangedListener.
 */
public class ImageRatingView extends View {

    public interface OnRatingChangedListener {
        void ratingChanged(float rating);
    }

    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * 24 dp stars with 6 dp gaps, converted to pixels once at construction.
     */
    private final float starSize;
    private final float starSpacing;
    /**
     * Ranges from 0 to 5. setRating keeps it on halves, and touches keep it on whole numbers from
     * 1 to 5.
     */
    private float rating;
    private OnRatingChangedListener onRatingChangedListener;

    public ImageRatingView(Context context) {
        this(context, null);
    }

    public ImageRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 24 * density;
        starSpacing = 6 * density;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.onRatingChangedListener = listener;
    }

    /**
     * Shows the rating, clamped to 0..5 and rounded to a half star; the listener is not told.
     */
    public void setRating(float rating) {
        // Clamps first, then rounds to the nearest half. For example, 3.3 × 2 = 6.6 rounds to 7,
        // giving 3.5, while 3.2 gives 6.4, then 6, then 3.0.
        this.rating = Math.round(Math.max(0f, Math.min(STAR_COUNT, rating)) * 2) / 2f;
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is five stars and four gaps plus padding; at density 2 that is 5 × 48 +
        // 4 × 12 = 288 px wide. resolveSize then applies the parent's exact or at-most limits.
        int width = (int) (getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing);
        int height = (int) (getPaddingTop() + getPaddingBottom() + starSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            // The fraction of star i to fill. For example, rating 2.5 gives 1 for stars 0 and 1,
            // 0.5 for star 2, and 0 for the rest.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            // The whole star is drawn in the empty colour first. The filled colour is then drawn
            // only inside a clip covering the left part of the star's box, in proportion to fill.
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            if (fill > 0f) {
                // save and restore keep this clip from carrying over to the next star.
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        // One Path is reused for every star, so it is reset before each rebuild.
        star.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // Inner points at 0.4 of the outer radius set how deep the notches between the points are.
        float inner = outer * 0.4f;
        // Builds ten points, 36° apart, alternating between the outer and inner radius and
        // starting straight up at 90°. Each sine is subtracted because screen y grows downward.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star and the gap after it form one slot, and ceil counts the slot the
                // finger is in. For example, with 60 px slots, x = 130 gives 3. A touch at or left
                // of the first star's left edge gives 0 or less and is raised to 1, so touch
                // cannot set the rating to 0.
                int stars = (int) Math.ceil(x / (starSize + starSpacing));
                stars = Math.max(1, Math.min(STAR_COUNT, stars));
                // A half value set by setRating never equals a whole star count, so the first
                // touch after it always replaces it and notifies.
                if (stars != rating) {
                    rating = stars;
                    invalidate();
                    if (onRatingChangedListener != null) {
                        onRatingChangedListener.ratingChanged(rating);
                    }
                }
                // Returning true for the down event keeps the move and up events coming to this
                // view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
