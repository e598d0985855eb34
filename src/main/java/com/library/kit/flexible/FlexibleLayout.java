/*
 * Grows a header while the user drags down, and springs it back on release. onInterceptTouchEvent
 * takes over the gesture once a downward move from the touch-down point passes the touch slop,
 * provided a header and a ready listener are set and the listener says ready. From then on,
 * onTouchEvent scales the header by the drag distance, and lifting or cancelling animates the
 * scale back to 1. A new pull cancels any running spring-back.
 */
package com.library.kit.flexible;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.library.kit.flexible.listener.OnReadyPullListener;

/**
 * Layout whose header grows while the user pulls down, once the ready listener says the content
 * is at its start; on release the header springs back.
 */
public class FlexibleLayout extends FrameLayout {

    /**
     * Cap on growth: the header never scales past 1.5.
     */
    private static final float MAX_EXTRA_SCALE = 0.5f;
    private static final long RELEASE_DURATION = 250;

    private View header;
    private OnReadyPullListener readyListener;
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private ValueAnimator releaseAnimator;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view that grows; it is scaled from its top edge.
     */
    public FlexibleLayout setHeader(View header) {
        this.header = header;
        return this;
    }

    public FlexibleLayout setReadyListener(OnReadyPullListener listener) {
        this.readyListener = listener;
        return this;
    }

    private boolean isReady() {
        return header != null && readyListener != null && readyListener.isReady();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Each gesture starts unclaimed; only a later move can start a pull.
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && isReady() && ev.getY() - downY > touchSlop) {
                    pulling = true;
                    if (releaseAnimator != null) {
                        releaseAnimator.cancel();
                    }
                }
                break;
            default:
                break;
        }
        // Once pulling is true, the rest of the gesture comes to this view's onTouchEvent instead
        // of the children.
        return pulling || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Upward drags past the start clamp to no growth. Example: a 300 px header dragged
                // 240 px gives 240/300/2 = 0.4, so scale 1.4; from 300 px on, the scale stays at
                // 1.5.
                float distance = Math.max(0f, event.getY() - downY);
                // Falls back to this layout's height before the header is measured; with both at
                // zero, the scale stays 1.
                float height = header.getHeight() > 0 ? header.getHeight() : getHeight();
                float extra = height > 0 ? Math.min(MAX_EXTRA_SCALE, distance / height / 2f) : 0f;
                applyScale(1f + extra);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void applyScale(float scale) {
        header.setPivotX(header.getWidth() / 2f);
        // The pivot is at top centre, so growth extends downward and evenly to both sides.
        header.setPivotY(0f);
        header.setScaleX(scale);
        header.setScaleY(scale);
    }

    private void release() {
        if (header == null) {
            return;
        }
        // Starts from the current scale, so a short pull springs back from where it stopped.
        releaseAnimator = ValueAnimator.ofFloat(header.getScaleY(), 1f);
        releaseAnimator.setDuration(RELEASE_DURATION);
        releaseAnimator.addUpdateListener(animation -> applyScale((float) animation.getAnimatedValue()));
        releaseAnimator.start();
    }
}
