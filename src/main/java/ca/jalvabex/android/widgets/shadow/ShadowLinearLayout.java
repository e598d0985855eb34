/*
 * A LinearLayout that paints a shadow and a background rectangle behind its children. It reserves
 * padding from the offsets and blur radius. Settings come from XML attributes or from the fluent
 * Shadow editor returned by getShadowConfig. The editor writes straight into this view's fields,
 * and nothing changes on screen until commit() recomputes the padding and redraws.
 */
package ca.jalvabex.android.widgets.shadow;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import jalvabex.app.android.widgets.R;

public class ShadowLinearLayout extends LinearLayout {

    private static final String TAG = "ShadowLayout";
    //阴影颜色
    private int shadowColor = 0;
    //圆角
    private float shadowRadius = 0;
    //模糊半径
    private float blurRadius = 0;
    //x坐标偏移量
    private float xOffset = 0;
    //y坐标偏移量
    private float yOffset = 0;
    //背景色
    private int bgColor = 0;
    /**
     * Per-side padding computed by init(). drawBackground also uses it as the insets of the
     * background rectangle.
     */
    private int left = 0;
    private int right = 0;
    private int top = 0;
    private int bottom = 0;
    /**
     * Returns the same instance on every call. Its setters take effect only after commit().
     */
    private final Shadow shadow = new ShadowConfig(ShadowLinearLayout.this);

    private final Paint mPaint = new Paint();
    private final Paint locationPaint = new Paint();
    private boolean noTop;
    private boolean noLeft;
    private boolean noRight;
    private boolean noBottom;


    public ShadowLinearLayout(Context context) {
        super(context, null);
        // A software layer is needed because BlurMaskFilter is not applied on hardware-accelerated
        // canvases. This constructor reads no attributes and does not call init, so padding stays
        // at zero until commit().
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Without a background a LinearLayout skips onDraw, which paints the shadow and background.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        shadowColor = typedArray.getColor(R.styleable.ShadowLayout_shadowColor, 0);
        blurRadius = typedArray.getDimension(R.styleable.ShadowLayout_blurRadius, 0f);
        shadowRadius = typedArray.getDimension(R.styleable.ShadowLayout_shadowRadius, 0f);
        typedArray.getBoolean(R.styleable.ShadowLayout_hasEffect, false);
        xOffset = typedArray.getDimension(R.styleable.ShadowLayout_xOffset, 0f);
        yOffset = typedArray.getDimension(R.styleable.ShadowLayout_yOffset, 0f);
        bgColor = typedArray.getColor(R.styleable.ShadowLayout_bgColor, 0);
        noTop = typedArray.getBoolean(R.styleable.ShadowLayout_noTop, false);
        noLeft = typedArray.getBoolean(R.styleable.ShadowLayout_noLeft, false);
        noRight = typedArray.getBoolean(R.styleable.ShadowLayout_noRight, false);
        noBottom = typedArray.getBoolean(R.styleable.ShadowLayout_noBottom, false);
        typedArray.recycle();
        // Negative radius attributes are turned positive. Offsets keep their sign.
        if (shadowRadius < 0) shadowRadius = -shadowRadius;
        if (blurRadius < 0) blurRadius = -blurRadius;
        init();
    }

    /**
     * Each side that is not suppressed gets its offset plus the blur radius, cut down to an int.
     * For example, xOffset 4.5 and blurRadius 6 give left and right padding of 10.
     */
    private void init() {
        if (noLeft) {
            left = 0;
        } else {
            left = (int) (xOffset + blurRadius);
        }

        if (noTop) {
            top = 0;
        } else {
            top = (int) (yOffset + blurRadius);
        }

        if (noRight) {
            right = 0;
        } else {
            right = (int) (xOffset + blurRadius);
        }

        if (noBottom) {
            bottom = 0;
        } else {
            bottom = (int) (yOffset + blurRadius);
        }

        // Replaces any padding set in XML, so the children are laid out inside the shadow area.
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
        // The shadow and background are painted here, before dispatchDraw draws the children, so
        // the children appear on top.
        drawBackground(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Worked example for a 100x60 view with xOffset 0, yOffset 4, blurRadius 6 and no sides
     * suppressed. The padding is 6 left and right and 10 top and bottom. The shadow rectangle is
     * (6,16,94,44) and the background rectangle is (6,10,94,50).
     */
    private void drawBackground(Canvas canvas) {

        float left;
        float right;
        float top;
        float bottom;

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        if (xOffset == 0) {
            left = this.right;
            right = width - blurRadius;
        } else {
            left = this.right + blurRadius;
            right = width - this.left - blurRadius;
        }

        if (yOffset == 0) {
            top = this.bottom;
            bottom = height - blurRadius;
        } else {
            top = this.bottom + blurRadius;
            bottom = height - this.top - blurRadius;
        }


        if (blurRadius > 0) {
            // A new filter is built on every draw from the current blurRadius.
            mPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        mPaint.setColor(shadowColor);
        mPaint.setAntiAlias(true);

        RectF boundRect = new RectF(left, top, right, bottom);
        RectF rect = new RectF(this.left, this.top, width - this.right, height - this.bottom);


        // A radius of 0 gives square corners. The background below uses the same radius, so both
        // shapes line up.
        if (shadowRadius == 0) {
            canvas.drawRect(boundRect, mPaint);
        } else {
            canvas.drawRoundRect(boundRect, shadowRadius, shadowRadius, mPaint);
        }

        // The background is painted after the shadow and covers most of it, leaving the blurred
        // edge visible around it.
        locationPaint.setColor(bgColor);
        locationPaint.setAntiAlias(true);

        if (shadowRadius == 0) {
            canvas.drawRect(rect, locationPaint);
        } else {
            canvas.drawRoundRect(rect, shadowRadius, shadowRadius, locationPaint);
        }
    }

    /**
     * Setters convert units and write to the outer layout. getContext() here resolves to that
     * layout's context.
     */
    class ShadowConfig implements Shadow {
        private final ShadowLinearLayout shadow;

        private ShadowConfig(ShadowLinearLayout shadow) {
            this.shadow = shadow;
        }

        @Override
        public Shadow setShadowRadius(float shadowRadius) {
            // The unit defaults to dp. On a density-2 screen, setShadowRadius(8) stores 16 px.
            return setShadowRadius(TypedValue.COMPLEX_UNIT_DIP, shadowRadius);
        }

        @Override
        public Shadow setShadowRadius(int unit, float shadowRadius) {
            Context context = getContext();
            // Falls back to system resources when the context is null, so the dp conversion uses
            // the system display metrics.
            Resources resources = context == null ? Resources.getSystem() : context.getResources();
            shadow.shadowRadius = Math.abs(TypedValue.applyDimension(unit, shadowRadius, resources.getDisplayMetrics()));
            return this;
        }

        @Override
        public Shadow setShadowColor(int shadowColor) {
            shadow.shadowColor = shadowColor;
            return this;
        }

        @Override
        public Shadow setShadowColorRes(int colorResId) {
            // The resource is turned into a color int immediately, at the time of the call.
            shadow.shadowColor = shadow.getResources().getColor(colorResId);
            return this;
        }

        @Override
        public Shadow setBlurRadius(float blurRadius) {
            return setBlurRadius(TypedValue.COMPLEX_UNIT_DIP, blurRadius);
        }

        @Override
        public Shadow setBlurRadius(int unit, float blurRadius) {
            Context context = getContext();
            Resources resources = context == null ? Resources.getSystem() : context.getResources();
            shadow.blurRadius = Math.abs(TypedValue.applyDimension(unit, blurRadius, resources.getDisplayMetrics()));
            return this;
        }

        @Override
        public Shadow setXOffset(float xOffset) {
            return setXOffset(TypedValue.COMPLEX_UNIT_DIP, xOffset);
        }

        @Override
        public Shadow setXOffset(int unit, float xOffset) {
            Context context = getContext();
            Resources resources = context == null ? Resources.getSystem() : context.getResources();
            // Unlike the radii, offsets keep their sign after conversion.
            shadow.xOffset = TypedValue.applyDimension(unit, xOffset, resources.getDisplayMetrics());
            return this;
        }

        @Override
        public Shadow setYOffset(float yOffset) {
            return setYOffset(TypedValue.COMPLEX_UNIT_DIP, yOffset);
        }

        @Override
        public Shadow setYOffset(int unit, float yOffset) {
            Context context = getContext();
            Resources resources = context == null ? Resources.getSystem() : context.getResources();
            shadow.yOffset = TypedValue.applyDimension(unit, yOffset, resources.getDisplayMetrics());
            return this;
        }


        @Override
        public void commit() {
            shadow.init();
            shadow.requestLayout();
            shadow.postInvalidate();
        }
    }
}
