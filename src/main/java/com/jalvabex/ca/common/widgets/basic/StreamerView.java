/*
 * A ConstraintLayout that draws a moving light band over its children. A ValueAnimator drives
 * progress from 0 to 1 over 1200 ms after an 800 ms start delay; each update stores progress and
 * invalidates the view. dispatchDraw then paints a translated diagonal gradient strip on top of
 * the children. The sweep runs only while animation is allowed and the view is attached: attaching
 * starts it, and detaching or disallowing stops it.
 */
package com.jalvabex.ca.common.widgets.basic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 流光容器：在子 View 之上绘制一道从左向右扫过的斜向高光
 * allowAnimation 控制是否播放，updateRepeatCount 设置播放完第一次后再重复的次数
 */
public class StreamerView extends ConstraintLayout {

    private static final long DURATION = 1200L;
    private static final long REPEAT_DELAY = 800L;

    private final Paint streamerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private LinearGradient gradient;
    @Nullable
    private ValueAnimator animator;
    private boolean allowAnimation = false;
    /**
     * INFINITE by default, so once animation is allowed the band keeps sweeping until it is
     * stopped, unless updateRepeatCount sets a finite count.
     */
    private int repeatCount = ValueAnimator.INFINITE;
    /**
     * A value of -1 means no sweep is in progress; dispatchDraw draws nothing while progress is
     * negative.
     */
    private float progress = -1f;

    public StreamerView(@NonNull Context context) {
        this(context, null);
    }

    public StreamerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public boolean getAllowAnimation() {
        return allowAnimation;
    }

    public void setAllowAnimation(boolean allowAnimation) {
        // Calls with the same value return early, so repeated calls with true do not restart a
        // sweep that is already running.
        if (this.allowAnimation == allowAnimation) {
            return;
        }
        this.allowAnimation = allowAnimation;
        if (allowAnimation) {
            startStreamer();
        } else {
            stopStreamer();
        }
    }

    /**
     * 第一次播放之后再重复的次数，0 表示只播一次
     */
    public void updateRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        // A running animator keeps the repeat count it was built with, so it is rebuilt to take
        // the new count. When animation is not allowed, the count is only stored for the next
        // start.
        if (allowAnimation) {
            stopStreamer();
            startStreamer();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's geometry comes from the view size, so it is dropped here and rebuilt
        // lazily on the next draw.
        gradient = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that was allowed to animate before being attached starts here, because
        // startStreamer does nothing while the view is detached.
        if (allowAnimation) {
            startStreamer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends the animator so it no longer invalidates a view that is off
        // screen. onAttachedToWindow restarts it if animation is still allowed.
        stopStreamer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!allowAnimation || progress < 0f || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a width of 300 gives a 100 px band. With start = -100 + 400 × progress, the
        // band starts at -100 at progress 0 (just off the left edge), 100 at 0.5, and 300 at 1
        // (just past the right edge).
        float bandWidth = getWidth() / 3f;
        if (gradient == null) {
            // The gradient runs diagonally from (0, 0) to (bandWidth, height / 2): transparent,
            // then white at alpha 110 in the middle, then transparent. CLAMP keeps everything past
            // the ends transparent.
            gradient = new LinearGradient(0f, 0f, bandWidth, getHeight() / 2f,
                    new int[]{Color.TRANSPARENT, Color.argb(110, 255, 255, 255), Color.TRANSPARENT},
                    new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        }
        float start = -bandWidth + (getWidth() + bandWidth) * progress;
        // The shader is defined starting at x = 0, so translating its local matrix by start moves
        // the highlight together with the drawn rectangle.
        shaderMatrix.setTranslate(start, 0f);
        gradient.setLocalMatrix(shaderMatrix);
        streamerPaint.setShader(gradient);
        canvas.drawRect(start, 0f, start + bandWidth, getHeight(), streamerPaint);
    }

    private void startStreamer() {
        // A running animator is never replaced, and none is created while the view is detached.
        if (animator != null || !isAttachedToWindow()) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(DURATION);
        valueAnimator.setStartDelay(REPEAT_DELAY);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(repeatCount);
        valueAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also called on cancel. Resetting progress hides the band once a finite count of
                // sweeps has finished.
                progress = -1f;
                invalidate();
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    private void stopStreamer() {
        if (animator != null) {
            // Update listeners are removed before cancelling, so the cancelled animator cannot set
            // progress again.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        // The band disappears at once, even when no animator was running.
        progress = -1f;
        invalidate();
    }
}
