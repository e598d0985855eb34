/*
 * Adds horizontal gaps around the items of a RecyclerView. The first item gets only a leading gap,
 * every later item gets a divider gap before it, and the last item also gets a trailing gap. All
 * sizes are given in dp and converted to pixels when set.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

class SearchResultBannerItemDecoration(startDp:Int,endDp:Int,dividerDp:Int) :RecyclerView.ItemDecoration(){
    private var start = dp2px(startDp)
    private var end = dp2px(endDp)
    private var divider = dp2px(dividerDp)

    public fun setStart(context: Context, startDp: Int){
        start = dp2px(startDp)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        // With five items, position 0 gets start on the left, positions 1 to 3 get divider, and
        // position 4 gets divider plus end on the right. With a single item, position 0 matches
        // the first branch and gets no end gap.
        if(position == 0){
            outRect.set(start, 0, 0, 0)
        }else if(position ==(itemCount -1)){
            outRect.set(divider, 0, end, 0)
        }else{
            outRect.set(divider, 0, 0, 0)
        }
    }
}
