/*
 * RecyclerView whose measured height is capped: onMeasure rewrites the height spec to AT_MOST the
 * limit when the parent leaves it unspecified or offers more.
 */
package ca.jalvabex.android.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制最大高度的 RecyclerView：内容不超过最大高度时按内容高度显示，超过后固定为最大高度并可滚动。
 * 未设置 {@link #setMaxHeight(int)} 时最大高度为屏幕高度的一半。
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight = 0;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param maxHeight 最大高度，单位 px
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public int getMaxHeight() {
        // Zero or a negative value means unset: on a display 2400 px tall, the limit is 1200 px.
        return maxHeight > 0 ? maxHeight : getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int limit = getMaxHeight();
        int size = MeasureSpec.getSize(heightSpec);
        int mode = MeasureSpec.getMode(heightSpec);
        // An exact height above the limit also becomes AT_MOST: EXACTLY 1000 with a limit of 800
        // measures as at most 800, while EXACTLY 600 stays exact.
        if (mode == MeasureSpec.UNSPECIFIED || size > limit) {
            heightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
