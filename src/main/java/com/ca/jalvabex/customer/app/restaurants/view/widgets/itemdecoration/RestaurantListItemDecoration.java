/*
 * Sets each row's bottom spacing in a restaurant feed from its own view type and the type of the
 * row below it. Consecutive restaurant or restaurant-goods rows get a 1dp gap. Other pairs get the
 * divider height, except around types 546 and 273, which get none. onDraw paints the whole canvas
 * in the background color beneath the rows, so every gap shows as a band of that color.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants.InformationFlowItemType;
import com.ca.jalvabex.customer.utils.DisplayUtils;

public class RestaurantListItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDividerDrawable;
    private Context context;

    public RestaurantListItemDecoration(Context context, @ColorRes int color, final int height) {
        this.context = context;
        // getIntrinsicHeight is overridden so the requested height becomes the gap size that
        // getItemOffsets reads.
        this.mDividerDrawable = new ColorDrawable(context.getResources().getColor(color)) {
            @Override
            public int getIntrinsicHeight() {
                return height;
            }
        };
    }

    public RestaurantListItemDecoration(Context context) {
        // The default gap is 6dp converted to pixels, for example 18px at a density of 3.
        this(context, DisplayUtils.dp2px(context, 6));
    }

    public RestaurantListItemDecoration(Context context, int height) {
        this(context, R.color.common_color_F2F4F7, height);
    }


    @Override
    public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //清掉默认分割线
        c.drawColor(ContextCompat.getColor(context, R.color.common_color_F2F4F7));
        super.onDraw(c, parent, state);
    }

    /**
     * 根据当前item与下一个item的类型设置底部间距
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // The last row gets no bottom offset, and this check also keeps position + 1 within
            // range for the getItemViewType lookup.
            if (childAdapterPosition != adapter.getItemCount() - 1) {

                int itemViewType = adapter.getItemViewType(childAdapterPosition);
                int afterItemViewType = adapter.getItemViewType(childAdapterPosition + 1);

                if ((itemViewType == InformationFlowItemType.NORMAL_RESTAURANT.getTypeValue() || itemViewType == InformationFlowItemType.RESTAURANT_GOODS.getTypeValue())
                        && (afterItemViewType == InformationFlowItemType.NORMAL_RESTAURANT.getTypeValue() || afterItemViewType == InformationFlowItemType.RESTAURANT_GOODS.getTypeValue())) {
                    // Example: a NORMAL_RESTAURANT row followed by a RESTAURANT_GOODS row gets
                    // only a 1dp hairline.
                    outRect.set(0, 0, 0, Utils.dip2px(context, 1f));
                } else {
                    // Returning here leaves outRect as super set it, with no gap. Example: a
                    // NORMAL_RESTAURANT row followed by type 546 gets no space, while the same row
                    // followed by any other non-restaurant type gets the full divider height.
                    if (afterItemViewType == 546 || itemViewType == 273) {
                        return;
                    } else {
                        outRect.set(0, 0, 0, mDividerDrawable.getIntrinsicHeight());
                    }
                }
            }
        }
    }
}
