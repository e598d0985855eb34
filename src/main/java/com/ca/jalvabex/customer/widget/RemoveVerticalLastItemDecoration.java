/*
 * Gives every item of a RecyclerView a fixed bottom gap except the last, with the gap converted
 * once from dp to px when the decoration is built.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap below every item of a vertical list except the last.
 */
public class RemoveVerticalLastItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    /**
     * @param spaceDp the gap in dp
     */
    public RemoveVerticalLastItemDecoration(Context context, float spaceDp) {
        // The cast truncates toward zero, e.g. 8dp at density 2.75 is 22.0 and gives 22 px.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // NO_POSITION views, whose adapter position is unknown, get no gap, and neither does the
        // last item at count - 1. With no adapter the count is 0, so no item gets a gap.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = spacing;
        }
    }
}
