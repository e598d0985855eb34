/*
 * Custom View that draws a scrolling wheel of adapter items from a single pixel offset. onDraw
 * turns the offset into a centre item and a sub-row shift, and touch moves the offset directly. On
 * release the offset goes to an OverScroller fling whose end is snapped to a whole item.
 * computeScroll feeds the scroller back into the offset; once it stops, updateSelected derives the
 * index and notifies the listener only on a change. In cyclic mode indices wrap modulo the item
 * count; otherwise the offset is clamped between the first and last item.
 */
package ca.jalvabex.android.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import ca.jalvabex.android.widgets.wheelview.adapter.WheelAdapter;
import ca.jalvabex.android.widgets.wheelview.interfaces.IPickerViewData;

/**
 * 滚轮选择器：上下拖动或快速滑动选择，松手后停在最近的一项；中间一行为选中项。
 * 数据项为 {@link IPickerViewData} 时显示其 getPickerViewText()，否则显示 toString()。
 */
public class WheelView extends View {

    /**
     * 选中项变化
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * The measured height is five rows; onDraw paints one extra row on each side, so rows entering
     * during a drag are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;

    private WheelAdapter adapter;
    private boolean cyclic = true;
    private int itemHeight;
    /** 滚动偏移，单位 px；offset / itemHeight 为当前项 */
    private float offset = 0;
    private float lastY;
    private int selectedIndex = 0;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // Rows are 44 dp tall, which is 132 px per item at density 3.
        itemHeight = (int) (44 * density);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextSize(18 * scaled);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.parseColor("#AAAAAA"));
        normalPaint.setTextSize(16 * scaled);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#E5E5E5"));
        dividerPaint.setStrokeWidth(Math.max(1, density));
        scroller = new OverScroller(context);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        // A new adapter starts at item 0, and the listener is not called.
        setCurrentItem(0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedIndex;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            selectedIndex = 0;
            offset = 0;
        } else {
            // Out-of-range indices are clamped, e.g. 9 with 5 items selects 4; unlike a settled
            // fling, this never calls the listener.
            selectedIndex = Math.max(0, Math.min(index, count - 1));
            offset = selectedIndex * itemHeight;
        }
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines bound the centre row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        if (count == 0) {
            return;
        }
        int centerIndex = Math.round(offset / itemHeight);
        // Rounding keeps the shift within half a row: an offset of 200 with 132 px rows gives
        // index 2 and a shift of -64.
        float shift = offset - centerIndex * itemHeight;
        // 5 / 2 + 1 = 3, so rows -3 to 3 are painted, seven in all.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = centerIndex + i;
            if (cyclic) {
                // Adding count before the second % wraps negative indices: with 10 items, -2
                // becomes 8.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            // At a shift of exactly half a row, no row gets the selected paint, because that needs
            // strictly less.
            Paint paint = i == 0 && Math.abs(shift) < itemHeight / 2f ? selectedPaint : normalPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent + descent centres the glyphs vertically on y.
            canvas.drawText(getItemText(index), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @SuppressWarnings("unchecked")
    private String getItemText(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is declined, so no tracker or scroller work happens.
        if (getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers y and raises the offset, which brings later items to
                // the centre.
                offset += lastY - event.getY();
                lastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The velocity is negated because the offset grows opposite to finger motion;
                // every up or cancel, even without movement, goes through fling and its snapping.
                fling(-velocity);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void fling(float velocity) {
        int count = getItemsCount();
        // Cyclic mode uses half the int range as practically unbounded limits.
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (count - 1) * itemHeight;
        scroller.fling(0, (int) offset, 0, (int) velocity, 0, 0, min, max);
        // 落点对齐到整项
        int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
        scroller.setFinalY(Math.max(min, Math.min(target, max)));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            clampOffset();
            postInvalidateOnAnimation();
            // The selection is updated only once the scroller stops, so dragging alone never calls
            // the listener.
            if (scroller.isFinished()) {
                updateSelected();
            }
        }
    }

    private void clampOffset() {
        if (!cyclic) {
            // A non-cyclic offset stays between 0 and the last row's offset, (count - 1) ×
            // itemHeight.
            offset = Math.max(0, Math.min(offset, (getItemsCount() - 1) * itemHeight));
        }
    }

    private void updateSelected() {
        int count = getItemsCount();
        int index = Math.round(offset / itemHeight);
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        // The listener fires only when the settled index differs from the current one.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }
}
