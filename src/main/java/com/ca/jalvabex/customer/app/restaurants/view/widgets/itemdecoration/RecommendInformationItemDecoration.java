package com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal card list in the information flow: the first card keeps a start
 * margin, the last card an end margin, and the cards in between a fixed gap. All values are dp.
 */
public class RecommendInformationItemDecoration extends RecyclerView.ItemDecoration {

    private int startMargin;
    private final int endMargin;
    private final int itemSpace;

    public RecommendInformationItemDecoration(Context context, int startMarginDp, int endMarginDp, int itemSpaceDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.startMargin = Math.round(startMarginDp * density);
        this.endMargin = Math.round(endMarginDp * density);
        this.itemSpace = Math.round(itemSpaceDp * density);
    }

    /**
     * Changes the start margin of the first card, in dp; takes effect on the next layout.
     */
    public void setStart(Context context, int startMarginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.startMargin = Math.round(startMarginDp * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        outRect.left = position == 0 ? startMargin : itemSpace;
        outRect.right = position == count - 1 ? endMargin : 0;
    }
}
