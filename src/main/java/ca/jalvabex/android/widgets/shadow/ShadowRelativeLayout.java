/*
 * Draws a drop shadow and a filled background behind a RelativeLayout's children. Shadow colour,
 * corner radius, blur and x/y offsets come either from XML attributes in the three-argument
 * constructor or from the fluent ShadowConfig setters, which take effect only after commit(). Both
 * paths feed init(), which turns blur and offsets into padding so the children sit inside the
 * shadow's margin. onDraw then reads the same padding fields to place a blurred shadow rectangle
 * and, over it, a bgColor rectangle covering the padded content area.
 */
package ca.jalvabex.android.widgets.shadow;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import jalvabex.app.android.widgets.R;

public class ShadowRelativeLayout extends RelativeLayout {

    private static final String TAG = "ShadowLayout";

    private int shadowColor = 0;
    /**
     * Corner radius in pixels, shared by the shadow and background rectangles; 0 draws square
     * corners. It is kept non-negative.
     */
    private float shadowRadius = 0;
    /**
     * Blur radius in pixels, kept non-negative; it both widens the padding and insets the shadow
     * rectangle.
     */
    private float blurRadius = 0;
    /**
     * Offsets are in pixels and signed: positive x shifts the shadow right and negative x left;
     * positive y shifts it down and negative y up.
     */
    private float xOffset = 0;
    private float yOffset = 0;
    private int bgColor = 0;

    /**
     * Padding per side, computed by init() and reused by drawBackground() to place both
     * rectangles; each side starts at 0.
     */
    private int left = 0;
    private int right = 0;
    private int top = 0;
    private int bottom = 0;

    /**
     * The single fluent editor returned by getShadowConfig(); it writes straight into this
     * layout's fields.
     */
    private final Shadow shadow = new ShadowConfig(this);
    private final Paint mPaint = new Paint();
    private final Paint locationPaint = new Paint();

    /**
     * Setters only store pixel values; nothing is recomputed or redrawn until commit().
     */
    class ShadowConfig implements Shadow {

        private final ShadowRelativeLayout shadow;

        private ShadowConfig(ShadowRelativeLayout shadow) {
            this.shadow = shadow;
        }

        @Override
        public Shadow setShadowRadius(float val) {
            return setShadowRadius(TypedValue.COMPLEX_UNIT_DIP, val);
        }

        @Override
        public Shadow setShadowRadius(int unit, float val) {
            // Units are converted with the view's display metrics, or the system's when there is
            // no context; the one-argument overload treats the value as dp. Math.abs keeps the
            // radius non-negative, so -8 dp at density 2 stores 16.
            Context context = getContext();
            Resources resources;
            if (null == context) {
                resources = Resources.getSystem();
            } else {
                resources = context.getResources();
            }
            shadow.shadowRadius = Math.abs(TypedValue.applyDimension(unit, val,
                    resources.getDisplayMetrics()));
            return this;
        }

        @Override
        public Shadow setShadowColor(int val) {
            shadow.shadowColor = val;
            return this;
        }

        @Override
        public Shadow setShadowColorRes(int val) {
            shadow.shadowColor = shadow.getResources().getColor(val);
            return this;
        }

        @Override
        public Shadow setBlurRadius(float val) {
            return setBlurRadius(TypedValue.COMPLEX_UNIT_DIP, val);
        }

        @Override
        public Shadow setBlurRadius(int unit, float val) {
            Context context = getContext();
            Resources resources;
            if (null == context) {
                resources = Resources.getSystem();
            } else {
                resources = context.getResources();
            }
            shadow.blurRadius = Math.abs(TypedValue.applyDimension(unit, val,
                    resources.getDisplayMetrics()));
            return this;
        }

        @Override
        public Shadow setXOffset(float val) {
            return setXOffset(TypedValue.COMPLEX_UNIT_DIP, val);
        }

        @Override
        public Shadow setXOffset(int unit, float val) {
            Context context = getContext();
            Resources resources;
            if (null == context) {
                resources = Resources.getSystem();
            } else {
                resources = context.getResources();
            }
            // Unlike the radii, offsets keep their sign, because the sign selects which side
            // init() pads.
            shadow.xOffset = TypedValue.applyDimension(unit, val,
                    resources.getDisplayMetrics());
            return this;
        }

        @Override
        public Shadow setYOffset(float val) {
            return setYOffset(TypedValue.COMPLEX_UNIT_DIP, val);
        }

        @Override
        public Shadow setYOffset(int unit, float val) {
            Context context = getContext();
            Resources resources;
            if (null == context) {
                resources = Resources.getSystem();
            } else {
                resources = context.getResources();
            }
            shadow.yOffset = TypedValue.applyDimension(unit, val,
                    resources.getDisplayMetrics());
            return this;
        }

        @Override
        public void commit() {
            // init() recomputes the padding, and setPadding requests a layout itself;
            // postInvalidate then queues a redraw so onDraw uses the new fields.
            shadow.init();
            shadow.requestLayout();
            shadow.postInvalidate();
        }
    }

    /**
     * This constructor reads no attributes and does not call init(), so every value stays 0 until
     * set through getShadowConfig().
     */
    public ShadowRelativeLayout(Context context) {
        super(context, null);
        // A software layer makes the BlurMaskFilter set in drawBackground take effect, since
        // hardware-accelerated canvases on older Android versions do not apply mask filters.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Without a background a RelativeLayout skips onDraw, which paints the shadow and
        // background.
        setWillNotDraw(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        shadowColor = ta.getColor(R.styleable.ShadowLayout_shadowColor, Color.TRANSPARENT);
        blurRadius = ta.getDimension(R.styleable.ShadowLayout_blurRadius, 0);
        shadowRadius = ta.getDimension(R.styleable.ShadowLayout_shadowRadius, 0);
        ta.getBoolean(R.styleable.ShadowLayout_hasEffect, false);
        xOffset = ta.getDimension(R.styleable.ShadowLayout_xOffset, 0);
        yOffset = ta.getDimension(R.styleable.ShadowLayout_yOffset, 0);
        bgColor = ta.getColor(R.styleable.ShadowLayout_bgColor, Color.TRANSPARENT);
        ta.recycle();
        // XML dimensions may be negative. The radii are mirrored to positive, as in the
        // ShadowConfig setters, while the offsets keep their sign.
        shadowRadius = shadowRadius < 0 ? -shadowRadius : shadowRadius;
        blurRadius = blurRadius < 0 ? -blurRadius : blurRadius;
        init();
    }

    private void init() {
        // Each branch writes only the sides it names; the others keep their earlier value, which
        // is 0 at construction. With blurRadius 6: xOffset 4 gives right = 10, xOffset 0 gives
        // left = right = 6, and xOffset -4 gives left = 10. Values are truncated to int.
        if (xOffset > 0) {
            // xOffset 正 阴影右移
            right = (int) (blurRadius + Math.abs(xOffset));
        } else {
            // xOffset 负 阴影左移
            if (xOffset == 0.0) {
                left = (int) blurRadius;
                right = (int) blurRadius;
            } else {
                left = (int) (blurRadius + Math.abs(xOffset));
            }
        }
        if (yOffset > 0) {
            // yOffset 正 阴影下移
            bottom = (int) (blurRadius + Math.abs(yOffset));
        } else {
            // yOffset 负 阴影上移
            if (yOffset == 0.0) {
                top = (int) blurRadius;
                bottom = (int) blurRadius;
            } else {
                top = (int) (blurRadius + Math.abs(yOffset));
            }
        }
        // The padding pushes the children inward so the shadow band around them stays uncovered.
        setPadding(left, top, right, bottom);
    }

    public Shadow getShadowConfig() {
        return shadow;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View.draw runs onDraw before dispatchDraw, so the shadow and background are painted
        // beneath the children.
        drawBackground(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void drawBackground(Canvas canvas) {
        float l;
        float r;
        float t;
        float b;
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // Trace with width 100 and blurRadius 6. For xOffset 4 (left 0, right 10), l = 16 and r =
        // 94 while the background spans 0 to 90, so the shadow shows on the right. For xOffset -4
        // (left 10, right 0), l = 6 and r = 84 against a background of 10 to 100. For xOffset 0, l
        // = 6 and r = 94.
        if (xOffset == 0) {
            l = right;
            r = width - blurRadius;
        } else {
            l = right + blurRadius;
            r = width - left - blurRadius;
        }
        // The vertical edges follow the same pattern, with bottom and top in place of right and
        // left.
        if (yOffset == 0) {
            t = bottom;
            b = height - blurRadius;
        } else {
            t = bottom + blurRadius;
            b = height - top - blurRadius;
        }
        // The blur mask is applied only for a positive radius; it spreads the shadow colour
        // outward past the rectangle's edges.
        if (blurRadius > 0) {
            mPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        mPaint.setColor(shadowColor);
        mPaint.setAntiAlias(true);
        RectF mRectF1 = new RectF(l, t, r, b);
        // The background rectangle is exactly the padded content area. It is drawn after the
        // shadow, so it covers the shadow's centre with the same corner radius.
        RectF mRectF2 = new RectF(left, top, width - right, height - bottom);
        if (shadowRadius == 0) {
            canvas.drawRect(mRectF1, mPaint);
        } else {
            canvas.drawRoundRect(mRectF1, shadowRadius, shadowRadius, mPaint);
        }
        locationPaint.setColor(bgColor);
        locationPaint.setAntiAlias(true);
        float radius = shadowRadius;
        if (radius == 0) {
            canvas.drawRect(mRectF2, locationPaint);
        } else {
            canvas.drawRoundRect(mRectF2, radius, radius, locationPaint);
        }
    }
}
