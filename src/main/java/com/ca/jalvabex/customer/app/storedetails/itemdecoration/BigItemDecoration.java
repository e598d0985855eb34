/*
 * Decorates a RecyclerView whose adapter is a GoodsBigListAdapter and does nothing for any other
 * adapter. getItemOffsets reserves a tall gap above each header item and adds side padding and row
 * gaps. onDraw paints each visible group name into that gap. onDrawOver reports the category of
 * the first visible item to the listener on every draw pass. Sizes are converted from dp once in
 * the constructor and reused on every frame.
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
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsBigListAdapter;
import com.ca.jalvabex.customer.app.storedetails.observer.DecorationListerner;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.Objects;

public class BigItemDecoration extends RecyclerView.ItemDecoration {


    private String classifyName;
    private DecorationListerner listerner;
    private final Context context;
    /**
     * Space reserved above a header item (84dp), which the group name is drawn into.
     */
    private final int mItemHeaderHeight;
    /**
     * Distance from a header child's top edge up to the text baseline (32dp).
     */
    private final int offset;
    /**
     * Side gap (9dp), given on the left or the right depending on the item's position parity.
     */
    private final int padding;
    private final int paddingLeft;
    /**
     * Top gap for ordinary items (18dp).
     */
    private final int lineHeight;

    private final Paint mTextPaint;
    private final Paint mLinePaint;
    private final Rect mTextRect;


    public BigItemDecoration(Context context, DecorationListerner listerner) {
        this.context = context;
        this.listerner = listerner;
        mItemHeaderHeight = Utils.dip2px(context, 84);
        offset = Utils.dip2px(context, 32);
        padding = Utils.dip2px(context, 9);
        paddingLeft = Utils.dip2px(context, 15);
        lineHeight = Utils.dip2px(18);
        mTextRect = new Rect();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(Utils.dip2px(context, 20));
        mTextPaint.setColor(context.getResources().getColor(R.color.common_color_333333));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(context.getResources().getColor(R.color.common_color_E6E6E6));
        mLinePaint.setStrokeWidth(1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {


        if (parent.getAdapter() instanceof GoodsBigListAdapter) {
            GoodsBigListAdapter adapter = (GoodsBigListAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(child);
                if (adapter.isDrawHeader(position)) {
                    // With centered alignment, x = width / 2 + paddingLeft puts the text's left
                    // edge at paddingLeft. For example, a 120px-wide name with paddingLeft of 45px
                    // is drawn at x = 105. The baseline sits offset pixels above the child, inside
                    // the gap reserved by getItemOffsets.
                    mTextPaint.getTextBounds(adapter.getGroupName(position), 0, adapter.getGroupName(position).length(), mTextRect);
                    c.drawText(adapter.getGroupName(position), mTextRect.width() / 2 + paddingLeft, child.getTop() - offset, mTextPaint);
                    classifyName = adapter.getGroupName(position);
                }
            }
        }
    }


    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof GoodsBigListAdapter) {
            GoodsBigListAdapter adapter = (GoodsBigListAdapter) parent.getAdapter();
            // Requires a LinearLayoutManager or a subclass. A missing one throws a
            // NullPointerException, and any other type throws a ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager());
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            // Stops when no view holder is found for the first visible position, so the adapter is
            // not queried for it.
            if (viewHolder == null)
                return;
            classifyName = adapter.getGroupName(firstVisibleItemPosition);
            int categoryId = adapter.getCategoryId(firstVisibleItemPosition);
            // This runs on every draw pass, so the listener can receive the same category id many
            // times while scrolling and must tolerate repeats.
            if (listerner != null) {
                listerner.onScrollPosition(categoryId);
            }
        }
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {


        if (parent.getAdapter() instanceof GoodsBigListAdapter) {
            GoodsBigListAdapter adapter = (GoodsBigListAdapter) parent.getAdapter();
            int childPosition = parent.getChildAdapterPosition(view);
            boolean isItemHeader = adapter.isItemHeader(childPosition);
            // Side padding alternates by parity relative to the header count. With one header,
            // position 1 gets left padding, position 2 right, and position 3 left. Position 0 gets
            // neither, because 0 % 2 is not 1 and it is not above 0.
            if (childPosition % 2 == adapter.getHeaderLayoutCount()) {
                outRect.left = padding;
            } else if (childPosition > 0) {
                outRect.right = padding;
            }
            if (isItemHeader) {
                outRect.top = mItemHeaderHeight;
            } else if (childPosition >= adapter.getData().size() - 1 && childPosition <= 2) {
                // no top spacing for these items
            } else {
                outRect.top = lineHeight;
            }
        }

    }
}
