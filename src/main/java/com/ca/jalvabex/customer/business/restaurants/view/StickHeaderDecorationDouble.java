/*
 * Decorates a RecyclerView backed by GoodsDoubleAdapter with group title bands; with any other
 * adapter, all three callbacks do nothing. getItemOffsets reserves space above each group-header
 * position. onDraw paints a translucent band and a gradient pill with the group name into that
 * space, beneath the items. onDrawOver reports the group of the first visible position through
 * OnScrollListener. classifyName is written by both draw passes and read through getClassifyName,
 * and onDrawOver requires a LinearLayoutManager.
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
import com.ca.jalvabex.customer.business.restaurants.adapter.GoodsDoubleAdapter;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.Objects;

public class StickHeaderDecorationDouble extends RecyclerView.ItemDecoration {
    //分组背景Paint
    private Paint mItemHeaderPaint;
    //分组文字Paint
    private Paint mTextPaint;
    //分组文字边界
    private Rect mTextRect;

    // 悬浮Header的高度
    private int mItemHeaderHeight;
    private OnScrollListener listener;
    /**
     * Last group name written by onDraw or onDrawOver; null until a draw pass meets a header or a
     * visible holder.
     */
    private String classifyName;
    private Context context;
    /**
     * Extra space used only above the header at position 0, in both getItemOffsets and onDraw, so
     * the first band is taller than later ones.
     */
    private int offset;

    public StickHeaderDecorationDouble(Context context, OnScrollListener listener) {
        this.context = context;
        this.listener = listener;
        // Band height and the first-header extra are converted once here from 42 and 7 via
        // Utils.dip2px; the text and pill sizes in onDraw are converted on every draw.
        mItemHeaderHeight = Utils.dip2px(context, 42);
        offset = Utils.dip2px(context, 7);
        mTextRect = new Rect();
        mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ARGB with alpha F2, a nearly opaque white.
        mItemHeaderPaint.setColor(Color.parseColor("#F2FFFFFF"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(Utils.dip2px(context, 14));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);// 设置为粗体
        // Centre alignment makes drawText's x the middle of the text, which is why onDraw passes
        // parent.getWidth() / 2.
        mTextPaint.setTextAlign(Paint.Align.CENTER);//居中
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof GoodsDoubleAdapter) {
            GoodsDoubleAdapter adapter = (GoodsDoubleAdapter) parent.getAdapter();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                // Only attached children are visited; those at header positions get a band drawn
                // into the top space that getItemOffsets reserved.
                int position = parent.getChildLayoutPosition(childView);
                if (adapter.isItemHeader(position)) {
                    int left = parent.getPaddingLeft();
                    int right = parent.getWidth() - parent.getPaddingRight();
                    if (position == 0) {
                        // Position 0's band spans from childTop − (height + offset) to childTop,
                        // exactly the gap reserved for it.
                        c.drawRect(left, childView.getTop() - mItemHeaderHeight - offset, right, childView.getTop(), mItemHeaderPaint);
                    } else {
                        c.drawRect(left, childView.getTop() - mItemHeaderHeight, right, childView.getTop(), mItemHeaderPaint);
                    }
                    // 文字
                    mTextPaint.getTextBounds(adapter.getGroupName(position), 0, adapter.getGroupName(position).length(), mTextRect);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    // White at both pill edges and color_E6F7F7 in the middle, across the same x
                    // range as the pill; CLAMP keeps the edge colour beyond that range.
                    int[] mGradientColors = new int[]{Color.WHITE, context.getResources().getColor(R.color.color_E6F7F7), Color.WHITE};
                    //线性渐变
                    float[] position1 = new float[]{0.0f, 0.5f, 1.0f};
                    LinearGradient linearGradient = new LinearGradient(
                            parent.getWidth() / 2 - mTextRect.width() / 2 - Utils.dip2px(context, 23), 0.0f, parent.getWidth() / 2 + mTextRect.width() / 2 + Utils.dip2px(context, 23), 0.0f, mGradientColors, position1, Shader.TileMode.CLAMP);
                    paint.setShader(linearGradient);
                    ScreenUtil.getScreenWidthPx(context);
                    // The pill spans x from centre − textWidth/2 − dip2px(23) to centre +
                    // textWidth/2 + dip2px(23), and y from bandTop + dip2px(5) to childTop −
                    // dip2px(15). With the 42 band that is about 22 tall, so corner radius 11
                    // rounds the ends into half circles. Example: width 1080 and text 200 wide
                    // gives 440 − dip2px(23) to 640 + dip2px(23).
                    c.drawRoundRect(new RectF(parent.getWidth() / 2 - mTextRect.width() / 2 - Utils.dip2px(context, 23), childView.getTop() - mItemHeaderHeight + Utils.dip2px(context, 5), parent.getWidth() / 2 + mTextRect.width() / 2 + Utils.dip2px(context, 23), childView.getTop() - Utils.dip2px(context, 15)), Utils.dip2px(context, 11), Utils.dip2px(context, 11), paint);
                    // The baseline at bandTop + dip2px(21) sits near the pill's vertical middle,
                    // given the pill bounds above.
                    c.drawText(adapter.getGroupName(position), parent.getWidth() / 2, childView.getTop() - mItemHeaderHeight + Utils.dip2px(context, 21), mTextPaint);
                    // Overwritten for each header; onDrawOver runs after this pass and replaces it
                    // with the first visible item's group.
                    classifyName = adapter.getGroupName(position);
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof GoodsDoubleAdapter) {
            GoodsDoubleAdapter adapter = (GoodsDoubleAdapter) parent.getAdapter();
            // The cast needs a LinearLayoutManager or subclass, and requireNonNull throws if no
            // layout manager is set.
            int pos = ((LinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager())).findFirstVisibleItemPosition();
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(pos);
            // With no bound holder at that position, no callback is made this frame and
            // classifyName keeps its earlier value.
            if (holder == null) return;
            classifyName = adapter.getGroupName(pos);
            if (listener != null) {
                // Fires on every draw pass, even when the name has not changed.
                listener.onScrollPosition(classifyName);
            }

        }
    }

    public String getClassifyName() {
        return classifyName;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() instanceof GoodsDoubleAdapter) {
            GoodsDoubleAdapter adapter = (GoodsDoubleAdapter) parent.getAdapter();

            int position = parent.getChildLayoutPosition(view);
            if (adapter.isItemHeader(position)) {
                if (position == 0) {
                    // These totals match the bands onDraw paints: height + offset for position 0,
                    // height alone for later headers.
                    outRect.top = mItemHeaderHeight + offset;
                } else {
                    outRect.top = mItemHeaderHeight;
                }
            } else {
                // Non-header items get a 1 pixel top gap; left, right and bottom are not set here.
                outRect.top = 1;
            }
        }
    }

    public interface OnScrollListener {
        void onScrollPosition(String keyword);
    }
}
