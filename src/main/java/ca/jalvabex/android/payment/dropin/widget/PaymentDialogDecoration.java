/*
 * Draws thin separators between RecyclerView rows. getItemOffsets reserves a gap under each row
 * and onDraw paints a rectangle into that gap. Both ask isLastItem, so the reserved space and the
 * painted line always agree. Sizes are turned from dp into pixels once, in the constructor.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.payment.util.DensityUtils;

/**
 * Divider of the payment dialogs' lists: a 1dp line below every item but the last, inset 15dp on
 * each side.
 */
public class PaymentDialogDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE_SIZE = 1;
    private static final int PADDING_OFFSET = 15;
    private final Paint mPaint;
    private final int lineSize;
    private final int paddingSize;

    public PaymentDialogDecoration(Context context) {
        super();
        // The pixel sizes are computed once here and shared by getItemOffsets and onDraw.
        lineSize = DensityUtils.dp2px(context, LINE_SIZE);
        paddingSize = DensityUtils.dp2px(context, PADDING_OFFSET);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F4F4F4"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Two kinds of view get no gap: the last row, and any view whose adapter position is
        // unknown.
        if (!isLastItem(view, parent)) {
            outRect.bottom = lineSize;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The line spans the content width minus the inset on each side. For example, a 360px-wide
        // list with no padding and a 45px inset gives left 45 and right 315.
        int left = parent.getPaddingLeft() + paddingSize;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingSize;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent)) {
                continue;
            }
            // The line starts at the child's bottom edge, inside the gap that getItemOffsets
            // reserved. getBottom ignores translationY, so the line does not follow a row that is
            // moved by translation.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + lineSize, mPaint);
        }
    }

    private boolean isLastItem(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view that is being removed or is not yet bound has no position, and is treated as last
        // so it gets no line. With a five-item adapter, position 4 is the last.
        return position == RecyclerView.NO_POSITION || adapter == null || position == adapter.getItemCount() - 1;
    }
}
