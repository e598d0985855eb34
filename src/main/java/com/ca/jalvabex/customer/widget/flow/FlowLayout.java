/*
 * Measures and places visible children in rows that wrap at the content width, using each child's
 * margins as spacing and the tallest child in a row as that row's height. onMeasure counts rows to
 * size the view, cuts the height to the first row when folded and tells the listener whether there
 * is more than one row. onLayout repeats the same wrapping to build the per-row lists, then places
 * only the first row when folded and gives the other rows zero size. The two passes share one
 * wrapping rule, so the rows placed match the height that was measured.
 */
package com.ca.jalvabex.customer.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new line when a child no longer fits. The
 * children's margins are the gaps between them. It can be folded to its first line (see
 * {@link #setMultilayer(boolean)}) and tells a listener whether its children need more than one
 * line.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Told after each measure whether the children need more than one line.
     */
    public interface OnMultilayerListener {
        /**
         * Called on every measure pass, so it can repeat the same value many times.
         */
        void onIsMultilayerCallBack(boolean isMultilayer);
    }

    /**
     * true: every line is shown; false: only the first.
     */
    private boolean isMultilayer = true;
    private OnMultilayerListener onMultilayerListener;

    /**
     * Children of each line, from the last layout.
     */
    private final List<List<View>> allViews = new ArrayList<>();
    /**
     * Height of each row, at the same index as its list in allViews.
     */
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMultilayer(boolean multilayer) {
        if (this.isMultilayer != multilayer) {
            this.isMultilayer = multilayer;
            requestLayout();
        }
    }

    public void setOnMultilayerListener(OnMultilayerListener onMultilayerListener) {
        this.onMultilayerListener = onMultilayerListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Width left for children inside the padding. Under UNSPECIFIED the size can be 0, and
        // then every child after the first wraps to a row of its own.
        int available = sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int lines = 0;
        int firstLineHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // measureChild accounts for padding but not margins, so the margins are added to the
            // size just below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A row's first child always stays, even if wider than available, so an oversized
            // child gets a row to itself. For example, with 300 available and children 120, 120
            // and 100 wide, the third would make 340, so it wraps, giving rows 240 and 100 wide.
            if (lines > 0 && lineWidth + childWidth > available) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                // lines is 1 only while the first row is being closed, so this records that row's
                // height.
                if (lines == 1) {
                    firstLineHeight = lineHeight;
                }
                lines++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                if (lines == 0) {
                    lines = 1;
                }
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The loop never closes the last open row, so it is added here.
        if (lines > 0) {
            width = Math.max(width, lineWidth);
            height += lineHeight;
            if (lines == 1) {
                firstLineHeight = lineHeight;
            }
        }

        boolean multiLine = lines > 1;
        if (!isMultilayer && multiLine) {
            // Folded, only the first row counts, e.g. rows of 40 and 30 measure 70 unfolded and 40
            // folded.
            height = firstLineHeight;
        }
        // The listener is told even when folded, so it learns that hidden rows exist.
        if (onMultilayerListener != null) {
            onMultilayerListener.onIsMultilayerCallBack(multiLine);
        }

        // EXACTLY takes the given size as it is; under AT_MOST the content size is not clamped to
        // the offer.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared on each layout so rows from earlier children are not placed again.
        allViews.clear();
        lineHeights.clear();

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same rule as in onMeasure: a non-empty row wraps when the child would
            // pass the width.
            if (!lineViews.isEmpty() && lineWidth + childWidth > width) {
                allViews.add(lineViews);
                lineHeights.add(lineHeight);
                lineViews = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        if (!lineViews.isEmpty()) {
            allViews.add(lineViews);
            lineHeights.add(lineHeight);
        }

        int top = getPaddingTop();
        for (int line = 0; line < allViews.size(); line++) {
            // When folded, every row after the first is hidden.
            boolean shown = isMultilayer || line == 0;
            int left = getPaddingLeft();
            for (View child : allViews.get(line)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (!shown) {
                    // Folded lines are laid out empty so they draw nothing.
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                // The child sits inside its margins, and left then moves past the whole margin
                // box, so the margins of neighbouring children add together.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                child.layout(lc, tc, lc + child.getMeasuredWidth(), tc + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeights.get(line);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every generator returns MarginLayoutParams, which is what lets the casts in onMeasure
        // and onLayout succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false makes addView convert other params through generateLayoutParams, so
        // every child ends up with margin params.
        return p instanceof MarginLayoutParams;
    }
}
