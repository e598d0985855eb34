/*
 * Flow layout that places children left to right and starts a new line when the next child would
 * exceed the available width or the line already holds singleLineMaxCounts children. onMeasure
 * gives each child a line index in childLines and counts height only for lines below limitLines.
 * It then reports the total line count and whether any child was cut off. onLayout positions
 * children from those indices alone, so it relies on the preceding measure. After layout, an
 * optional touch delegate widens each shown child's hit area.
 */
package ca.jalvabex.android.widgets.flowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子视图从左到右排列，放不下时换行。
 * 可用 {@link #setMinLines(int, boolean)} 限制显示的行数，超出的子视图不显示；
 * 可用 {@link #setSingleLineMaxCounts(int)} 限制每行的个数，{@link #setExpandedClickArea(int)} 扩大子视图的点击区域；
 * 排版结果通过 {@link OnInvalidateFlowLayoutListener2} 通知。
 */
public class MaterialFlowLayout extends ViewGroup {

    /**
     * 排版完成后回调
     */
    public interface OnInvalidateFlowLayoutListener2 {
        /**
         * @param lines           全部子视图需要的行数
         * @param isLayoutUseGone 是否有子视图因行数限制没有显示
         */
        void onInvalidated(int lines, boolean isLayoutUseGone);
    }

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Number of lines shown; children on later lines are measured but get no space. Set through
     * the setMinLines methods, and never below 1.
     */
    private int limitLines = Integer.MAX_VALUE;
    /**
     * At least 1 once set; the default places no limit on children per line.
     */
    private int singleLineMaxCounts = Integer.MAX_VALUE;
    /** 子视图点击区域向四周扩展的大小（dp），0 表示不扩展 */
    private int expandedClickArea;

    /** 每个子视图所在行（从 0 开始），不可见或超出行数限制的为 -1 */
    private final List<Integer> childLines = new ArrayList<>();
    /**
     * Last values reported to the listener; -1 makes the next measure report.
     */
    private int lastLines = -1;
    private boolean lastUseGone = false;
    private OnInvalidateFlowLayoutListener2 onInvalidateFlowLayoutListener2;

    public MaterialFlowLayout(Context context) {
        this(context, null);
    }

    public MaterialFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialFlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /**
     * 行间距，同 {@link #setVerticalSpacing(int)}
     */
    public void setLineSpacing(int lineSpacing) {
        setVerticalSpacing(lineSpacing);
    }

    public int getLineSpacing() {
        return verticalSpacing;
    }

    /**
     * 同一行子视图的间距，同 {@link #setHorizontalSpacing(int)}
     */
    public void setItemSpacing(int itemSpacing) {
        setHorizontalSpacing(itemSpacing);
    }

    public int getItemSpacing() {
        return horizontalSpacing;
    }

    /**
     * 每行最多放的子视图个数，达到后换行
     */
    public void setSingleLineMaxCounts(int counts) {
        this.singleLineMaxCounts = Math.max(1, counts);
        requestLayout();
    }

    public int getSingleLineMaxCounts() {
        return singleLineMaxCounts;
    }

    /**
     * 子视图的点击区域向四周各扩展 dp 大小，点在子视图之外、扩展区域之内时交给该子视图
     */
    public void setExpandedClickArea(int dp) {
        this.expandedClickArea = Math.max(0, dp);
        requestLayout();
    }

    public int getExpandedClickArea() {
        return expandedClickArea;
    }

    /**
     * 单行排版：为 true 时只显示第一行，放不下的子视图不显示（同 {@link #setMinLines(int)} 传 1）；
     * 为 false 时不限制行数
     */
    public void setSingleLineInvalidate(boolean singleLine) {
        setMinLines(singleLine ? 1 : Integer.MAX_VALUE);
    }

    /**
     * 最多显示的行数
     */
    public void setMinLines(int lines) {
        setMinLines(lines, true);
    }

    /**
     * @param lines         最多显示的行数，Integer.MAX_VALUE 表示不限制
     * @param requestLayout 是否立即重新排版；为 false 时在下次排版生效
     */
    public void setMinLines(int lines, boolean requestLayout) {
        // Values below 1, including 0 and negatives, become 1, so the first line is never hidden.
        this.limitLines = Math.max(1, lines);
        if (requestLayout) {
            requestLayout();
        }
    }

    public int getMinLines() {
        return limitLines;
    }

    public void setOnInvalidateFlowLayoutListener2(OnInvalidateFlowLayoutListener2 listener) {
        this.onInvalidateFlowLayoutListener2 = listener;
        // Resetting the cached count makes the new listener receive the next measure's result even
        // if nothing changed.
        lastLines = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width no child wraps on width; only the per-line count can start a
        // new line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        // Rebuilt on every measure with one entry per child in child order; onLayout and the touch
        // delegate read it by child index.
        childLines.clear();
        int line = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int usedWidth = 0;
        boolean hasChildInLine = false;
        int countInLine = 0;
        boolean useGone = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // Gone children take no line and no spacing.
                childLines.add(-1);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Spacing is added only between children, never before the first child on a line.
            int needWidth = hasChildInLine ? lineWidth + horizontalSpacing + childWidth : childWidth;
            // A child wider than the line by itself still gets a line of its own, since wrapping
            // needs a child already on the line. Example: max width 300, spacing 10, line width
            // 200, child 120: 330 > 300, so it starts the next line.
            if (hasChildInLine && (needWidth > maxLineWidth || countInLine >= singleLineMaxCounts)) {
                // Adds the finished line's height only if that line is shown, with spacing above
                // every shown line except the first.
                if (line < limitLines) {
                    shownHeight += lineHeight + (line > 0 ? verticalSpacing : 0);
                }
                line++;
                lineWidth = childWidth;
                lineHeight = childHeight;
                countInLine = 0;
            } else {
                lineWidth = needWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            hasChildInLine = true;
            countInLine++;
            if (line < limitLines) {
                childLines.add(line);
                // Hidden lines do not widen the measured width.
                usedWidth = Math.max(usedWidth, lineWidth);
            } else {
                childLines.add(-1);
                useGone = true;
            }
        }
        // Counts every line, hidden ones included: 5 lines with limitLines 2 report 5 with useGone
        // true, while the height covers only 2.
        int totalLines = hasChildInLine ? line + 1 : 0;
        // The last line is still open after the loop, so its height is added here if it is shown.
        if (hasChildInLine && line < limitLines) {
            shownHeight += lineHeight + (line > 0 ? verticalSpacing : 0);
        }

        // EXACTLY takes the given width; AT_MOST wraps the content but caps it at the given size;
        // UNSPECIFIED wraps the content.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Reports only when the line count or the cut-off flag changed, since measure can run
        // several times per layout pass.
        if (onInvalidateFlowLayoutListener2 != null && (totalLines != lastLines || useGone != lastUseGone)) {
            lastLines = totalLines;
            lastUseGone = useGone;
            onInvalidateFlowLayoutListener2.onInvalidated(totalLines, useGone);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int currentLine = 0;
        int lineHeight = 0;
        boolean hasChildInLine = false;
        // The bound on childLines stops at children added after the last measure, which are left
        // unpositioned.
        for (int i = 0; i < getChildCount() && i < childLines.size(); i++) {
            View child = getChildAt(i);
            int childLine = childLines.get(i);
            if (childLine < 0) {
                // 超出行数限制的子视图放到布局之外
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Line indices rise in child order, so a change means a new line: top moves down by
            // the previous line's tallest child plus spacing.
            if (childLine != currentLine) {
                top += lineHeight + verticalSpacing;
                left = getPaddingLeft();
                lineHeight = 0;
                currentLine = childLine;
                hasChildInLine = false;
            }
            if (hasChildInLine) {
                left += horizontalSpacing;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // The next child starts after this child's right margin, and spacing is added before
            // it.
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            hasChildInLine = true;
        }
        updateExpandedClickArea();
    }

    private void updateExpandedClickArea() {
        if (expandedClickArea <= 0) {
            if (getTouchDelegate() instanceof ExpandedTouchDelegate) {
                setTouchDelegate(null);
            }
            return;
        }
        // Converts dp to px by truncation: 8 dp at density 2.75 is 22 px.
        int expandPx = (int) (expandedClickArea * getResources().getDisplayMetrics().density);
        // A new delegate replaces the previous one on every layout, since child bounds may have
        // moved.
        ExpandedTouchDelegate touchDelegate = new ExpandedTouchDelegate(this);
        for (int i = 0; i < getChildCount() && i < childLines.size(); i++) {
            View child = getChildAt(i);
            if (childLines.get(i) < 0) {
                continue;
            }
            // Bounds are in this layout's coordinates, matching the touch events the parent passes
            // to its delegate.
            Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // Negative insets grow the rect on all sides; e.g. a child spanning 100 to 200 with 22
            // px grows to 78 to 222.
            bounds.inset(-expandPx, -expandPx);
            touchDelegate.delegates.add(new TouchDelegate(bounds, child));
        }
        setTouchDelegate(touchDelegate);
    }

    /**
     * 把落在子视图扩展区域内的触摸交给该子视图；按子视图顺序取第一个接收的
     */
    private static class ExpandedTouchDelegate extends TouchDelegate {

        private final List<TouchDelegate> delegates = new ArrayList<>();

        ExpandedTouchDelegate(View host) {
            // The base rect is empty; the per-child delegates in the list do the hit testing.
            super(new Rect(), host);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            for (TouchDelegate delegate : delegates) {
                // Each delegate gets its own copy because TouchDelegate can change an event's
                // location before forwarding it; the copy is recycled after use.
                MotionEvent copy = MotionEvent.obtain(event);
                boolean handled = delegate.onTouchEvent(copy);
                copy.recycle();
                // Where expanded areas overlap, the earliest child in order takes the touch.
                if (handled) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children must carry margins because measure and layout cast their params to
        // MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Params without margins are wrapped with zero margins.
        return new MarginLayoutParams(p);
    }
}
