package ca.jalvabex.common.widgets.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a vertical list: space is left above the first item of every group and the
 * group's header is drawn there; the header of the group at the top of the list stays pinned at
 * the top until the next group's header pushes it up.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private static final long NO_HEADER_ID = -1L;

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Built header views by header id, so each header is inflated and measured once.
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the built headers, e.g. after the list's data changed.
     */
    public void invalidateHeaders() {
        headerViews.clear();
    }

    private boolean hasHeader(int position) {
        return position != RecyclerView.NO_POSITION
                && position < adapter.getItemCount()
                && adapter.getHeaderId(position) >= 0;
    }

    private boolean isFirstInGroup(int position) {
        if (!hasHeader(position)) {
            return false;
        }
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (parent.getWidth() > 0 && isFirstInGroup(position)) {
            outRect.set(0, getHeaderView(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount == 0 || parent.getWidth() == 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int listTop = parent.getPaddingTop();
        long drawnTopHeaderId = NO_HEADER_ID;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasHeader(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            long headerId = adapter.getHeaderId(position);
            if (drawnTopHeaderId == NO_HEADER_ID) {
                // The topmost visible group: its header sticks to the top, unless the next
                // group's first item comes up under it and pushes it away.
                int top = Math.max(listTop, child.getTop() - header.getHeight());
                int nextGroupTop = findNextGroupTop(parent, i, headerId);
                if (nextGroupTop != Integer.MIN_VALUE) {
                    top = Math.min(top, nextGroupTop - header.getHeight() * 2);
                }
                drawHeader(canvas, header, left, top);
                drawnTopHeaderId = headerId;
            } else if (headerId != drawnTopHeaderId && isFirstInGroup(position)) {
                drawHeader(canvas, header, left, child.getTop() - header.getHeight());
            }
        }
    }

    /**
     * Top of the first visible item after index whose group differs from headerId, or
     * Integer.MIN_VALUE when there is none.
     */
    private int findNextGroupTop(RecyclerView parent, int index, long headerId) {
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasHeader(position) && adapter.getHeaderId(position) != headerId) {
                return child.getTop();
            }
        }
        return Integer.MIN_VALUE;
    }

    private void drawHeader(Canvas canvas, View header, int left, int top) {
        canvas.save();
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
    }
}
