/*
 * Splits a gap between neighbouring items of a horizontal list, giving each inner edge half of the
 * gap and the outer edges of the first and last items none. A space of 0 is replaced on first use
 * by 10dp converted to pixels, and that value is kept afterwards.
 */
package ca.jalvabex.common.ui.horizoncheckview

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.utils.DisplayUtil

/**
 * 高度自定义的item解耦类
 * space 为0时使用默认间距
 */
class MemberPackageItemDecoration constructor(
    context: Context,
    space: Int,
) : RecyclerView.ItemDecoration() {

    private var offset: Int = space
    private val mContext: Context = context

    companion object {
        const val OFFSET_SIZE = 10f
        const val DEFAULT_OFFSET = 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The conversion needs the context, so it happens here; once replaced, offset is no longer
        // 0 and this branch does not run again.
        if (offset == DEFAULT_OFFSET) {
            offset = DisplayUtil.dip2px(mContext, OFFSET_SIZE)
        }
        val childPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount
        if (itemCount != null && itemCount > 0) {
            // With offset 20 and three items, item 0 gets right 10, item 1 gets 10 on each side
            // and item 2 gets left 10, so each gap totals 20. An odd offset of 15 gives 7 per side
            // and a gap of 14. With one item, position 0 matches first, so it still gets right
            // offset/2. A position of -1 falls to else.
            when (childPosition) {
                0 -> {
                    outRect.left = 0
                    outRect.right = offset / 2
                }
                itemCount - 1 -> {
                    outRect.left = offset / 2
                    outRect.right = 0
                }
                else -> {
                    outRect.left = offset / 2
                    outRect.right = offset / 2
                }
            }
        }
    }
}
