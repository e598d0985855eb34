/*
 * Sets each item's offsets from two spacings, 24dp and 15dp converted to pixels. The first and
 * last adapter positions get different offsets from the middle ones.
 */
package com.ca.jalvabex.customer.app.order.view.timedialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.DisplayUtil;

public class OrderDeliveryTimeTypeDecoration extends RecyclerView.ItemDecoration {

    private int middleDivider;
    private int bothSidesDivider;

    public OrderDeliveryTimeTypeDecoration(Context context) {
        middleDivider = DisplayUtil.dip2px(context, 24);
        bothSidesDivider = DisplayUtil.dip2px(context, 15);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first item gets 15dp left and 24dp bottom, the last 24dp left and 15dp bottom, and
        // the others 24dp bottom only. A single-item list takes the first branch.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(bothSidesDivider, 0, 0, middleDivider);
        } else {
            RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = parent.getAdapter();
            if (position == adapter.getItemCount() - 1) {
                outRect.set(middleDivider, 0, 0, bothSidesDivider);
            } else {
                outRect.set(0, 0, 0, middleDivider);
            }
        }

    }
}
