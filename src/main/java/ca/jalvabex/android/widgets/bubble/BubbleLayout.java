/*
 * Draws a rounded bubble with a triangular arrow behind a FrameLayout's children, and pads the
 * content on the arrow's side so children stay clear of the arrow. Padding given through
 * setPadding is kept as a base, and applyArrowPadding adds the arrow height on top of it whenever
 * the direction or the arrow height changes. onDraw insets a rectangle by half the stroke and by
 * the arrow height on the arrow's side, rounds it, merges the arrow triangle into it, then fills
 * and optionally strokes the combined outline. Setters that change only the drawing just
 * invalidate.
 */
package ca.jalvabex.android.widgets.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带箭头的气泡背景容器：按箭头方向留出内边距，在内容后面绘制圆角气泡与箭头。
 * 箭头在上/下边时默认位于左侧，*_RIGHT 时位于右侧；在左/右边时垂直居中。
 */
public class BubbleLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private ArrowDirection arrowDirection = ArrowDirection.BOTTOM;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowPosition;
    private float cornersRadius;
    private float strokeWidth = 0;
    private int bubbleColor = Color.WHITE;
    private int strokeColor = Color.TRANSPARENT;
    /**
     * Padding as requested by XML or setPadding, before any arrow space is added; it is kept
     * separately so that repeated padding updates never stack the arrow height twice.
     */
    private int basePaddingLeft;
    private int basePaddingTop;
    private int basePaddingRight;
    private int basePaddingBottom;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are given in dp and converted to px. At density 2 the arrow is 16px wide and
        // 12px deep, it sits 24px from the start of its edge, and the corners are 8px.
        float density = getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 6 * density;
        arrowPosition = 12 * density;
        cornersRadius = 4 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // ViewGroups skip onDraw by default, so this flag must be cleared or the bubble is never
        // painted.
        setWillNotDraw(false);
        // Captures the padding that the super constructor applied from XML, before arrow space is
        // added to it.
        basePaddingLeft = getPaddingLeft();
        basePaddingTop = getPaddingTop();
        basePaddingRight = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        applyArrowPadding();
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(ArrowDirection arrowDirection) {
        // A null direction falls back to BOTTOM, so applyArrowPadding and both switches in onDraw
        // always see a value.
        this.arrowDirection = arrowDirection == null ? ArrowDirection.BOTTOM : arrowDirection;
        applyArrowPadding();
        invalidate();
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        invalidate();
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    /**
     * Arrow height is the only size that affects padding, so only this setter and
     * setArrowDirection recompute it. Width, position and radius changes just redraw.
     */
    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        applyArrowPadding();
        invalidate();
    }

    /**
     * 箭头距所在边起点（上/下边为左端或右端，左/右边忽略）的距离，单位 px
     */
    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    private void applyArrowPadding() {
        // The height is truncated to int; 6dp at density 2.625 is 15.75px and gives 15px of
        // padding.
        int arrow = (int) arrowHeight;
        // Calls super directly, because the overridden setPadding would store these totals as the
        // new base values.
        super.setPadding(
                basePaddingLeft + (arrowDirection == ArrowDirection.LEFT ? arrow : 0),
                basePaddingTop + (arrowDirection.isTop() ? arrow : 0),
                basePaddingRight + (arrowDirection == ArrowDirection.RIGHT ? arrow : 0),
                basePaddingBottom + (arrowDirection.isBottom() ? arrow : 0));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        basePaddingLeft = left;
        basePaddingTop = top;
        basePaddingRight = right;
        basePaddingBottom = bottom;
        applyArrowPadding();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the outer half
        // inside the view bounds.
        float half = strokeWidth / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Pulls the body in on the arrow's side by the arrow height, leaving a strip for the tip.
        // The default branch covers BOTTOM, BOTTOM_RIGHT and any other value.
        switch (arrowDirection) {
            case LEFT:
                rect.left += arrowHeight;
                break;
            case RIGHT:
                rect.right -= arrowHeight;
                break;
            case TOP:
            case TOP_RIGHT:
                rect.top += arrowHeight;
                break;
            default:
                rect.bottom -= arrowHeight;
                break;
        }
        path.reset();
        path.addRoundRect(rect, cornersRadius, cornersRadius, Path.Direction.CW);
        Path arrow = new Path();
        // Each triangle has its base on the body's edge and its tip arrowHeight outside, inside
        // the strip left free above.
        switch (arrowDirection) {
            case LEFT: {
                // Side arrows are centred vertically on the body, and arrowPosition plays no part
                // in them.
                float cy = rect.centerY();
                arrow.moveTo(rect.left, cy - arrowWidth / 2);
                arrow.lineTo(rect.left - arrowHeight, cy);
                arrow.lineTo(rect.left, cy + arrowWidth / 2);
                break;
            }
            case RIGHT: {
                float cy = rect.centerY();
                arrow.moveTo(rect.right, cy - arrowWidth / 2);
                arrow.lineTo(rect.right + arrowHeight, cy);
                arrow.lineTo(rect.right, cy + arrowWidth / 2);
                break;
            }
            case TOP:
            case TOP_RIGHT: {
                // Example with width 200, no stroke, arrow 16 wide and 12 deep, position 24 and
                // TOP_RIGHT: start is 200-24-16=160, the base runs from 160 to 176 at y=12, and
                // the tip is at (168, 0).
                float start = arrowDirection == ArrowDirection.TOP_RIGHT
                        ? rect.right - arrowPosition - arrowWidth : rect.left + arrowPosition;
                arrow.moveTo(start, rect.top);
                arrow.lineTo(start + arrowWidth / 2, rect.top - arrowHeight);
                arrow.lineTo(start + arrowWidth, rect.top);
                break;
            }
            default: {
                float start = arrowDirection == ArrowDirection.BOTTOM_RIGHT
                        ? rect.right - arrowPosition - arrowWidth : rect.left + arrowPosition;
                arrow.moveTo(start, rect.bottom);
                arrow.lineTo(start + arrowWidth / 2, rect.bottom + arrowHeight);
                arrow.lineTo(start + arrowWidth, rect.bottom);
                break;
            }
        }
        arrow.close();
        // The union turns the body and the triangle into one outline, so the stroke goes around
        // the arrow without a line across its base.
        path.op(arrow, Path.Op.UNION);
        fillPaint.setColor(bubbleColor);
        canvas.drawPath(path, fillPaint);
        // The stroke is skipped when its width is 0 or its colour is fully transparent, which is
        // the default, leaving only the fill.
        if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
        // Children are drawn afterwards in dispatchDraw, so the bubble always lies behind the
        // content.
        super.onDraw(canvas);
    }
}
