/*
 * Adds spacing and draws dividers in a RecyclerView whose items are grouped under headers of view
 * type 6. getItemOffsets reserves a gap above group headers and a thin strip under group items
 * that are not last in their group. onDraw paints that strip as a full-width white band with an
 * inset divider line on top. Both methods use isGroupLastItem and isGroupContentType to find group
 * boundaries. Both also check whether a BaseQuickAdapter has a header layout, which changes how
 * the first positions are treated.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.payment.util.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 描述: 支付模块列表项分割线
 */
public class PaymentItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Sizes in dp, passed through DensityUtils.dp2px in the constructor: 1 for the strip under
     * items, 6 above group headers, and 15 for the divider's left and right inset.
     */
    private static final int BOTTOM_SPACE = 1;
    private static final int TOP_SPACE = 6;
    private static final int PADDING_OFFSET = 15;
    /**
     * mPaint draws the inset divider line; mBgPaint fills the full-width band under it.
     */
    private final Paint mPaint;
    private final Paint mBgPaint;
    private final int bottomLineSize;
    private final int paddingSize;
    private final int topLineSize;
    public PaymentItemDecoration(Context context) {
        super();
        bottomLineSize = DensityUtils.dp2px(context, BOTTOM_SPACE);
        paddingSize = DensityUtils.dp2px(context, PADDING_OFFSET);
        topLineSize = DensityUtils.dp2px(context, TOP_SPACE);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F4F4F4"));
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Horizontal offsets are always zero; only top and bottom vary.
        outRect.left = 0;
        outRect.right = 0;
        int itemPosition = parent.getChildAdapterPosition(view);
        // Views without an adapter position, or an unset adapter, keep the offsets left by the
        // super call.
        if (itemPosition == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return;
        }
        int currentItemViewType = parent.getAdapter().getItemViewType(itemPosition);
        // A header is view type 6, the same type isGroupContentType excludes.
        boolean isGroupHeader = currentItemViewType == 6;
        boolean hasHeaderLayout = parent.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) parent.getAdapter()).getHeaderLayoutCount() > 0;
        if (isGroupHeader) {
            // With a header layout, a group header at position 1 sits directly below it and gets
            // no top gap; any other group header gets topLineSize above.
            if (hasHeaderLayout && itemPosition == 1) {
                outRect.top = 0;
                outRect.bottom = 0;
            } else {
                outRect.top = topLineSize;
                outRect.bottom = 0;
            }

        } else if (isGroupLastItem(parent, itemPosition)) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            outRect.top = 0;
            outRect.bottom = bottomLineSize;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean hasHeaderLayout = parent.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) parent.getAdapter()).getHeaderLayoutCount() > 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);
            if (itemPosition == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
                continue;
            }
            int currentItemViewType = parent.getAdapter().getItemViewType(itemPosition);
            if (isGroupContentType(currentItemViewType) && !isGroupLastItem(parent, itemPosition)) {
                // 不是列表组的最后一项，在 item 下方绘制分割线
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts below the child's bottom margin and is bottomLineSize tall, the
                // same height reserved in getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + bottomLineSize;
                int left = child.getLeft();
                int right = child.getRight();
                // 先绘制整行白色背景，再绘制左右缩进的灰色分割线（有 header layout 时首个子项除外）
                canvas.drawRect(left, top, right, bottom, mBgPaint);
                // With a header layout, the item at adapter position 0 (the header layout) gets
                // only the white strip, wherever it sits among the visible children.
                if (!hasHeaderLayout || itemPosition != 0) {
                    canvas.drawRect(left + paddingSize, top, right - paddingSize, bottom, mPaint);
                }
            }
        }
    }

    /**
     * Returns true for a null adapter or the final position, and also when the current or next
     * item is type 11 or the next item is not group content. E.g. with types [6,0,0,6], position 1
     * gives false because the next type is 0, and position 2 gives true because the next type is
     * the header 6.
     */
    private boolean isGroupLastItem(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return true;
        }
        if (position < adapter.getItemCount() - 1) {
            int currentItemViewType = adapter.getItemViewType(position);
            int nextItemViewType = adapter.getItemViewType(position + 1);
            if (currentItemViewType != 11 && nextItemViewType != 11
                    // 下一项仍属于列表组内容时，当前项不是组内最后一项
                    && isGroupContentType(nextItemViewType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every other type, including 11, counts as content here; isGroupLastItem handles type 11
     * separately.
     */
    private boolean isGroupContentType(int type) {
        // 类型 6 与 7 不属于列表组内容
        return type != 7
                && type != 6;
    }
}
