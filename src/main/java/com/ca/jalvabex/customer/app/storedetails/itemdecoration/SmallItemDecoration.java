/*
 * Decorates a RecyclerView whose adapter is a GoodsSmallListAdapter and ignores any other adapter.
 * getItemOffsets reserves a gap above header items only. onDraw paints the group name into that
 * gap and a divider under rows. onDrawOver reports the category of the first visible item to the
 * listener on every draw pass.
 */
package com.ca.jalvabex.customer.app.storedetails.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsSmallListAdapter;
import com.ca.jalvabex.customer.app.storedetails.observer.DecorationListerner;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.Objects;

public class SmallItemDecoration extends RecyclerView.ItemDecoration {


    private String classifyName;
    private DecorationListerner listerner;
    private final Context context;
    private final int mItemHeaderHeight;
    private final int offset;
    private final int paddingLeft;

    private final Paint mTextPaint;
    private final Paint mLinePaint;
    private final Rect mTextRect;
    /**
     * Screen width taken from the display metrics, not the RecyclerView's width. Dividers run from
     * paddingLeft to this width minus paddingLeft.
     */
    private final int widthPixels;


    public SmallItemDecoration(Context context, DecorationListerner listerner) {
        this.context = context;
        this.listerner = listerner;
        // The header gap is 64dp and the text baseline sits 10dp above the header child, both
        // smaller than the big list's values.
        mItemHeaderHeight = Utils.dip2px(context, 64);
        offset = Utils.dip2px(context, 10);
        paddingLeft = Utils.dip2px(context, 15);
        mTextRect = new Rect();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(Utils.dip2px(context, 20));
        mTextPaint.setColor(context.getResources().getColor(R.color.common_color_333333));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(context.getResources().getColor(R.color.common_color_E6E6E6));
        mLinePaint.setStrokeWidth(1);
        widthPixels = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {


        if (parent.getAdapter() instanceof GoodsSmallListAdapter) {
            GoodsSmallListAdapter adapter = (GoodsSmallListAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(child);
                if (adapter.isItemHeader(position)) {
                    mTextPaint.getTextBounds(adapter.getGroupName(position), 0, adapter.getGroupName(position).length(), mTextRect);
                    // Centered text at x = half the measured width + paddingLeft puts the left
                    // edge at paddingLeft. The baseline sits offset pixels above the child, inside
                    // the header gap.
                    c.drawText(adapter.getGroupName(position), mTextRect.width() / 2 + paddingLeft, child.getTop() - offset, mTextPaint);
                    classifyName = adapter.getGroupName(position);
                }
                // When the adapter's data is null or empty, the item at position 0 gets no
                // divider.
                boolean isHideLine = position == 0 && (adapter.getData() == null || adapter.getData().isEmpty());

                // The last item gets no divider; with 5 items, position 4 is skipped. Every other
                // row gets a line along its bottom edge.
                boolean isLastItem = position == parent.getAdapter().getItemCount() - 1;
                if (!isHideLine && !isLastItem) {
                    int bottom = child.getBottom();
                    c.drawLine(paddingLeft, bottom, widthPixels - paddingLeft, bottom, mLinePaint);
                }

            }
        }
    }


    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof GoodsSmallListAdapter) {
            GoodsSmallListAdapter adapter = (GoodsSmallListAdapter) parent.getAdapter();
            // Requires a LinearLayoutManager or a subclass. A missing one throws a
            // NullPointerException, and any other type throws a ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager());
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            // Stops when no view holder is found for the first visible position, so the adapter is
            // not queried for it.
            if (viewHolder == null)
                return;
            classifyName = adapter.getGroupName(firstVisibleItemPosition - 1);
            int categoryId = adapter.getCategoryId(firstVisibleItemPosition);
            // This runs on every draw pass, so the listener can receive the same category id
            // repeatedly and must tolerate repeats.
            if (listerner != null) {
                listerner.onScrollPosition(categoryId);
            }
        }
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {


        if (parent.getAdapter() instanceof GoodsSmallListAdapter) {
            GoodsSmallListAdapter adapter = (GoodsSmallListAdapter) parent.getAdapter();
            // Uses the layout position here, where BigItemDecoration uses the adapter position.
            int childPosition = parent.getChildLayoutPosition(view);

            boolean isItemHeader = adapter.isItemHeader(childPosition);
            // Only headers get a top gap. Ordinary rows get no gap from this decoration and are
            // separated only by the dividers drawn in onDraw.
            if (isItemHeader) {
                outRect.top = mItemHeaderHeight;
            } else {
                outRect.top = 0;
            }
        }

    }

}
