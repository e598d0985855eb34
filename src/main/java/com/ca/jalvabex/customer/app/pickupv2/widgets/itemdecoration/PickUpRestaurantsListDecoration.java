package com.ca.jalvabex.customer.app.pickupv2.widgets.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the pick-up restaurant cards: a gap of dividerSize pixels after every item but
 * the last, below it in a vertical list and to its right in a horizontal one, filled with
 * dividerColor.
 */
public class PickUpRestaurantsListDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation RecyclerView.VERTICAL or RecyclerView.HORIZONTAL
     * @param dividerSize the gap in pixels
     * @param dividerColor the colour the gap is filled with
     */
    public PickUpRestaurantsListDecoration(Context context, int orientation, int dividerSize, @ColorInt int dividerColor) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDividerAfter(view, parent, state)) {
            outRect.setEmpty();
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerAfter(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.HORIZONTAL) {
                float left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, child.getTop(), left + dividerSize, child.getBottom(), paint);
            } else {
                float top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerSize, paint);
            }
        }
    }

    private boolean hasDividerAfter(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }
}
