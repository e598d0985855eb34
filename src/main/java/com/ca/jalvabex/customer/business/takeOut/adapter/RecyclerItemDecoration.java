/*
 * Spaces items laid out in rows of itemNum, taking each item's column as its adapter position
 * modulo itemNum. The first item in a row gets the outer gap on its left, the last gets it on its
 * right, and every inner side gets itemSpaceCenter divided by itemNum.
 */
package com.ca.jalvabex.customer.business.takeOut.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration{

    private int itemSpaceLeft;        //左侧间距
    private int itemSpaceCenter;        //中间间距
    private int itemNum;       //配置每行显示  item 的个数

    /**
     * @param itemSpaceLeft  左侧间距
     * @param itemSpaceCenter        中间间距
     */
    public RecyclerItemDecoration(int itemSpaceLeft,int itemSpaceCenter,int itemNum) {
        this.itemSpaceLeft = itemSpaceLeft;
        this.itemSpaceCenter = itemSpaceCenter;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // itemNum must be positive. Integer division truncates the inner gap. Example: itemNum 3,
        // left 20, center 30. Position 4 is a middle item and gets 10 on both sides; position 5 is
        // last and gets left 10, right 20. With itemNum 1, every item takes the first branch.
        if (parent.getChildCount() > 0) {
            //行首item左侧用左侧间距，行尾item右侧用左侧间距，其余用中间间距均分
            if (position % itemNum == 0) {
                outRect.left = itemSpaceLeft;
                outRect.right = itemSpaceCenter / itemNum;
            } else if (position % itemNum == itemNum - 1) {
                outRect.left = itemSpaceCenter / itemNum;
                outRect.right = itemSpaceLeft;
            } else {
                outRect.left = itemSpaceCenter / itemNum;
                outRect.right = itemSpaceCenter / itemNum;
            }
        }
    }
}
