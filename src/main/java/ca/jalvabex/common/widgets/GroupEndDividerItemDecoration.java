/*
 * Reserves space under each item that is not the last of its group, then paints the divider
 * drawable into that space. getItemOffsets and onDraw both ask hasDividerBelow about each child,
 * so the gap left in layout and the divider painted agree. hasDividerBelow in turn asks the
 * adapter through GroupDividerAdapterProvider.
 */
package ca.jalvabex.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under every item of a grouped vertical list except the last item of
 * each group, where the next group's header takes over. The list's adapter must implement
 * GroupDividerAdapterProvider; with any other adapter no divider is drawn.
 */
public class GroupEndDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GroupEndDividerItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    /**
     * Returns false when there is no divider, when the view has no adapter position (NO_POSITION,
     * for example while it is being removed), or when the adapter cannot say where groups end.
     */
    private boolean hasDividerBelow(RecyclerView parent, int position) {
        if (divider == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (!(adapter instanceof GroupDividerAdapterProvider)) {
            return false;
        }
        return !((GroupDividerAdapterProvider) adapter).isGroupEndIndex(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDividerBelow(parent, position)) {
            // The bottom inset equals the drawable's intrinsic height, which is exactly the strip
            // onDraw fills below the child.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDividerBelow(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding bottomMargin and the rounded translationY keeps the divider under the child
            // while it animates; a child with bottom 200, margin 4 and translationY 2.6 gets a
            // divider starting at 207.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
