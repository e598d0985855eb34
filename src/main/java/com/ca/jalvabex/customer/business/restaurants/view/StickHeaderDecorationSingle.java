/*
 * Draws sticky-style group headers for a RecyclerView backed by GoodsSingleAdapter and reports
 * which group is at the top of the list. getItemOffsets reserves empty space above each header
 * item, and onDraw paints the header bar, a gradient pill and the group name into that space.
 * onDrawOver runs after onDraw on each redraw. It replaces the shared classifyName field with the
 * group of the first visible item and passes it to the OnScrollListener.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.restaurants.adapter.GoodsSingleAdapter;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.Objects;

public class StickHeaderDecorationSingle extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * Header band height in pixels, converted from 42dp; used both to reserve space in
     * getItemOffsets and to place the drawing in onDraw, so the two stay aligned.
     */
    private int mItemHeaderHeight;
    private Paint mItemHeaderPaint;
    private Paint mTextPaint;
    private Rect mTextRect;
    private String classifyName;
    /**
     * Extra 7dp added only above the header of position 0, giving the first group more top space
     * than the rest.
     */
    private int offset;
    private OnScrollListener listener;

    public StickHeaderDecorationSingle(Context context, OnScrollListener listener) {
        this.context = context;
        this.listener = listener;
        mItemHeaderHeight = Utils.dip2px(context, 42);
        offset = Utils.dip2px(context, 7);
        mTextRect = new Rect();
        mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mItemHeaderPaint.setColor(Color.parseColor("#F2FFFFFF"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(Utils.dip2px(context, 14));
        mTextPaint.setColor(Color.parseColor("#333333"));
        //粗体
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any other adapter type gets no drawing here.
        if (parent.getAdapter() instanceof GoodsSingleAdapter) {
            GoodsSingleAdapter adapter = (GoodsSingleAdapter) parent.getAdapter();
            // Only attached children are walked, so headers are drawn just for items currently
            // laid out on screen.
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean isHeader = adapter.isItemHeader(position);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (isHeader) {
                    // The first header's background starts offset higher to fill the taller gap
                    // that getItemOffsets reserves for position 0.
                    if (position == 0) {
                        c.drawRect(left, view.getTop() - mItemHeaderHeight - offset, right, view.getTop(), mItemHeaderPaint);
                    } else {
                        c.drawRect(left, view.getTop() - mItemHeaderHeight, right, view.getTop(), mItemHeaderPaint);
                    }
                    // Measures the group name into mTextRect so that the pill and the gradient
                    // grow with the text width.
                    mTextPaint.getTextBounds(adapter.getGroupName(position), 0, adapter.getGroupName(position).length(), mTextRect);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    // A new paint and gradient are built for each header on each frame. The
                    // gradient runs along x from 0 to text width plus 40dp, and CLAMP keeps
                    // everything past that end white.
                    Shader mShader = new LinearGradient(0, 0, mTextRect.width() + Utils.dip2px(context, 40), 0,
                            context.getResources().getColor(R.color.color_E6F7F7), Color.WHITE, Shader.TileMode.CLAMP);
                    paint.setShader(mShader);
                    // The pill spans x from 15dp to text width plus 55dp. It runs from 5dp below
                    // the header top down to 15dp above the item top, with 11dp corners. For a
                    // 60px-wide name, the right edge is 60px plus 55dp.
                    c.drawRoundRect(new RectF(Utils.dip2px(context, 15), view.getTop() - mItemHeaderHeight + Utils.dip2px(context, 5),
                            mTextRect.width() + Utils.dip2px(context, 55), view.getTop() - Utils.dip2px(context, 15)), Utils.dip2px(context, 11), Utils.dip2px(context, 11), paint);
                    // The text paint is CENTER-aligned, so this x is the middle of the text, not
                    // its left edge; the baseline sits 21dp below the header top.
                    c.drawText(adapter.getGroupName(position), mTextRect.width() / 2 + Utils.dip2px(context, 23),
                            view.getTop() - mItemHeaderHeight + Utils.dip2px(context, 21), mTextPaint);

                    // After the loop this holds the last header drawn, but onDrawOver runs later
                    // in the same pass and overwrites it.
                    classifyName = adapter.getGroupName(position);
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof GoodsSingleAdapter) {
            GoodsSingleAdapter adapter = (GoodsSingleAdapter) parent.getAdapter();
            // The cast assumes a LinearLayoutManager; a different manager throws
            // ClassCastException, and a missing one throws from requireNonNull.
            LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager());
            int position = layoutManager.findFirstVisibleItemPosition();
            //数据为空时该位置可能没有对应的 ViewHolder
            if (parent.findViewHolderForAdapterPosition(position) == null) return;
            // Uses the first visible item's own group, so the name is correct even when that
            // group's header has scrolled off.
            classifyName = adapter.getGroupName(position);
            // Fires on every redraw, so the listener can receive the same name many times in a
            // row.
            if (listener != null) {
                listener.onScrollPosition(classifyName);
            }
        }
    }

    /**
     * A value set here lasts only until the next draw pass replaces it.
     */
    public void setClassifyName(String name) {
        this.classifyName = name;
    }

    public String getClassifyName() {
        return classifyName;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof GoodsSingleAdapter) {
            GoodsSingleAdapter adapter = (GoodsSingleAdapter) parent.getAdapter();
            int position = parent.getChildLayoutPosition(view);
            if (adapter.isItemHeader(position)) {
                if (position == 0) {
                    // Example: the header at position 0 gets 42dp + 7dp = 49dp of top space, and
                    // later headers get 42dp.
                    outRect.top = mItemHeaderHeight + offset;
                } else {
                    outRect.top = mItemHeaderHeight;
                }
            } else {
                // Non-header items get a 1px top gap.
                outRect.top = 1;
            }
        }
    }

    /**
     * Receives the group name of the first visible item on each onDrawOver call.
     */
    public interface OnScrollListener {
        void onScrollPosition(String classifyName);
    }
}
