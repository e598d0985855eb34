/*
 * Adds vertical spacing around items in a RecyclerView list. The gap size depends on each item's
 * view type and, for most types, on the view type of the item right after it. Sizes are 8, 14 or
 * 20 dp, turned into pixels with the stored context. The left and right offsets are always zero.
 * An item whose type matches no branch gets no offset.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.utils.DisplayUtils;

public class NormalGoodsListItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public NormalGoodsListItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int child = parent.getChildAdapterPosition(view);
        int viewAdapterType = adapter.getItemViewType(child);
        // Default 14 dp gap, used whenever a branch below asks for no special size.
        int spacing = DisplayUtils.dp2px(context, 14);
        if (child == 0) {
            // 首个元素
            if (viewAdapterType == 273) {
                outRect.set(0, 0, 0, spacing);
            } else {
                // Any other first item gets 14 dp on top, and its bottom gap depends on the type
                // that follows it.
                int type = adapter.getItemViewType(child+1);
                int topSapcing;
                if (type == 2) {
                    // 如果下一个是类型 2，则设置间距 8
                    topSapcing = DisplayUtils.dp2px(context, 8);
                } else {
                    topSapcing = spacing;
                }
                // Example: a first item of type 1 followed by type 2 gets 14 dp above and 8 dp
                // below.
                outRect.set(0, spacing, 0, topSapcing);
            }
        } else {
            // 非第一个元素
            if (viewAdapterType == 1) {
                // 获取下一个Type
                int type = adapter.getItemViewType(child+1);
                // A type 1 item gets 14 dp below it before types 3, 4 or 6, and 8 dp before types
                // 2 or 5. Before any other type its offsets are left unset.
                if (type == 3
                        || type == 4
                        || type == 6) {
                    outRect.set(0, 0, 0, spacing);
                } else if (type == 2) {
                    outRect.set(0, 0, 0, DisplayUtils.dp2px(context, 8));
                } else if (type == 5) {
                    outRect.set(0, 0, 0, DisplayUtils.dp2px(context, 8));
                }
            } else if (viewAdapterType == 2 || viewAdapterType == 7) {
                outRect.set(0, 0, 0, spacing);
            } else if (viewAdapterType == 3 || viewAdapterType == 6) {
                int type = adapter.getItemViewType(child+1);
                // A 3 or 6 item gets a wider 20 dp gap when followed by another 3, 6 or 7, and 14
                // dp otherwise.
                if (type == 3
                        || type == 6
                        || type == 7) {
                    outRect.set(0, 0, 0, DisplayUtils.dp2px(context, 20));
                } else {
                    outRect.set(0, 0, 0, spacing);
                }
            } else if (viewAdapterType == 5) {
                adapter.getItemViewType(child+1);
                outRect.set(0, 0, 0, DisplayUtils.dp2px(context, 20));
            } else if (viewAdapterType == 4) {
                int type = adapter.getItemViewType(child+1);
                // Two type 4 items in a row are split by 20 dp, and a type 4 item before any other
                // type gets 14 dp.
                if (type == 4) {
                    outRect.set(0, 0, 0, DisplayUtils.dp2px(context, 20));
                } else {
                    outRect.set(0, 0, 0, spacing);
                }
            }
        }
    }
}
