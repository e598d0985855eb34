/*
 * Draws 1dp grey divider lines, inset 15dp from both sides, under the rows of a RecyclerView whose
 * adapter is a GoodsDetailAttrAdapter. getItemOffsets reserves dividerHeight below each row, and
 * onDraw paints into that gap. Painting happens only for rows that needItemDecoration accepts: not
 * the final item, not view type 1 and not the last row of a group.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.adapter.GoodsDetailAttrAdapter;
import com.ca.jalvabex.customer.utils.Utils;

/**
 * @Dec 商品详情属性布局Item分割线
 */
public class GoodsDetailListItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Horizontal inset in pixels, applied to both ends of each painted divider and set to 15dp in
     * the constructor.
     */
    private int paddingHorizontal = 0;
    // 画笔
    private Paint dividerPaint;
    /**
     * Divider thickness in pixels. It is both the bottom gap reserved in getItemOffsets and the
     * height of the rectangle painted in onDraw, so the line fills that gap exactly.
     */
    private int dividerHeight;

    public GoodsDetailListItemDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.color_E6E6E6));
        dividerHeight = Utils.dip2px(context, 1);
        paddingHorizontal = Utils.dip2px(15);
    }

    /**
     * 用作画分割线
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        int start = paddingHorizontal;
        // The line runs from the left inset to the parent width minus the right inset. For
        // example, a 1080px-wide list with a 45px inset gets a line from x=45 to x=1035.
        int end = parent.getWidth() - paddingHorizontal;
        // The last index comes from the adapter item count in State, not from the attached child
        // count, so only the true final row of the data is excluded.
        int totalItemCount = state.getItemCount();
        int lastItem = totalItemCount - 1;

        // Lines are painted only for GoodsDetailAttrAdapter, because needItemDecoration needs its
        // view types and group information.
        if (parent.getAdapter() instanceof GoodsDetailAttrAdapter) {
            GoodsDetailAttrAdapter adapter = (GoodsDetailAttrAdapter) parent.getAdapter();

            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                // The adapter position is needed because needItemDecoration asks the adapter about
                // this position.
                int position = parent.getChildAdapterPosition(child);
                boolean needDecoration = needItemDecoration(adapter, position, lastItem);
                if (needDecoration) {
                    // The rectangle starts at the child's bottom edge and fills the dividerHeight
                    // gap reserved by getItemOffsets.
                    float top = child.getBottom();
                    float bottom = child.getBottom() + dividerHeight;
                    c.drawRect(start, top, end, bottom, dividerPaint);
                }
            }
        }
    }

    /**
     * 用作设置分割线的大小
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int totalItemCount = state.getItemCount();
        int lastItem = totalItemCount - 1;
        int position = parent.getChildLayoutPosition(view);
        if (parent.getAdapter() instanceof GoodsDetailAttrAdapter) {
            GoodsDetailAttrAdapter adapter = (GoodsDetailAttrAdapter) parent.getAdapter();
            boolean needDecoration = needItemDecoration(adapter, position, lastItem);
            if (needDecoration) {
                // Every branch reserves the same bottom gap, so row spacing is uniform and rows
                // differ only in whether onDraw paints a line.
                outRect.set(0, 0, 0, dividerHeight);
            } else {
                outRect.set(0, 0, 0, dividerHeight);
            }
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    /**
     * 是否需要设置分割线
     **/
    private boolean needItemDecoration(GoodsDetailAttrAdapter adapter, int position, int lastItem) {
        if (adapter == null) {
            return false;
        }

        //最后一项不显示分割线
        if (position == lastItem) {
            return false;
        }

        //header 不显示分割线
        if (adapter.getItemViewType(position) == 1) {
            return false;
        }

        //一组内的最后一项不显示分割线
        if (adapter.isGroupLast(position)) {
            return false;
        }
        return true;
    }
}
