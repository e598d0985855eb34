/*
 * Gives each RecyclerView item left and right offsets so neighbouring items end up one full offset
 * apart and the outer sides of the first and last items get none. The gap is the constructor's
 * space, or OFFSET_SIZE dp when space is zero.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdiscountpackage

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.utils.DisplayUtil

/**
 * description: 会员套餐 item 分界线
 */
class MemberPackageItemDecoration(context: Context, space: Int) : RecyclerView.ItemDecoration() {

    private var offset = space
    private val mContext = context

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A zero space is converted once from OFFSET_SIZE dp to pixels and stored in offset, so
        // later calls reuse it.
        if (offset==0) offset = DisplayUtil.dip2px(mContext, OFFSET_SIZE)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount
        if (itemCount != null && itemCount > 0) {
            // Each inner side gets half the offset, so two neighbours add up to the full gap:
            // offset 15 gives halves of 7, a gap of 14. A single item takes this first branch
            // (left 0, right half).
            if (childAdapterPosition == 0) {
                //第一个跟边距
                outRect.left = 0
                outRect.right = offset/2
            } else if (childAdapterPosition == (itemCount - 1)) {
                //最后一个跟边距
                outRect.left = offset/2
                outRect.right = 0
            } else {
                outRect.left = offset/2
                outRect.right = offset/2
            }
        }
    }

    companion object{
        // item之间的边距大小
        const val OFFSET_SIZE = 10F
        const val DEFAULT_OFFSET = 0
    }
}
