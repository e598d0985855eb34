/*
 * Draws bubble views in a RecyclerView's overlay above chosen adapter positions and keeps them
 * lined up with their items while the list scrolls. bubbleMap, keyed by adapter position, is the
 * shared state. Showing a bubble adds it to both the overlay and the map, hiding or clear removes
 * it, and the scroll listener moves every mapped bubble. Each bubble is placed in coordinates
 * relative to the RecyclerView, worked out from on-screen locations. Its x depends on the item's
 * column, taken from spanCountProvider. A bubble whose item has no attached view holder keeps its
 * last coordinates.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getScreenWidthPx

class BubbleOverlayController(
    private val recyclerView: RecyclerView,
    private val spanCountProvider: (() -> Int)
) {

    /**
     * At most one bubble per position; showing a new one at a taken position first removes the old
     * one.
     */
    private val bubbleMap = mutableMapOf<Int, OrderDetailOptionButtonBubbleLayout>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                updateAllBubblePositions()
            }
        })
    }

    /**
     * Removes every bubble from the overlay and empties the map; the scroll listener stays
     * registered.
     */
    fun clear() {
        bubbleMap.forEach { entry ->
            recyclerView.overlay.remove(entry.value)
        }
        bubbleMap.clear()
    }

    /**
     * 在recyclerView的某个position位置显示一个bubble视图
     * @param position RecyclerView.Adapter.getItemCount的position
     * @param bubble bubble视图
     * @param click bubble视图的点击回调
     */
    fun showBubbleForItemWithAnim(
        position: Int,
        bubble: OrderDetailOptionButtonBubbleLayout,
        click: (() -> Unit)? = null
    ) {
        // The overlay does not measure or lay out its children, so the bubble is sized by hand
        // here; later placement reads these measured values.
        bubble.measure(0, 0)
        bubble.layout(0, 0, bubble.measuredWidth, bubble.measuredHeight)
        // Deferred until after pending layout so the view holder for the position is more likely
        // to exist.
        recyclerView.post {
            // 与当前position对应的view正在显示bubble，则先消失
            if (bubbleMap[position] != null) {
                hideBubbleForItemWithAnim(position)
            }
            recyclerView.overlay.add(bubble)
            bubbleMap[position] = bubble
            bubble.setOnClickListener {
                click?.invoke()
            }
            updateBubblePosition(position)
            // The background is drawn only if the item's view is attached now; otherwise the
            // bubble is added without this call.
            recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.let {
                bubble.startDrawBubbleBackground(it)
            }
        }

    }

    /**
     * 消失position处的bubble视图
     * @param position RecyclerView.Adapter.getItemCount的position
     */
    fun hideBubbleForItemWithAnim(position: Int) {
        bubbleMap[position]?.let {
            recyclerView.overlay.remove(it)
            bubbleMap.remove(position)
        }
    }

    fun updateAllBubblePositions() {
        bubbleMap.keys.forEach {
            updateBubblePosition(it)
        }
    }

    /**
     * Does nothing when the position has no attached view holder or no bubble.
     */
    private fun updateBubblePosition(position: Int) {
        recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.let { itemView ->
            bubbleMap[position]?.let { bubble ->
                val spanCount = spanCountProvider.invoke()
                // The column is position modulo the span count, so spanCountProvider must return
                // at least 1; with 3 spans, position 4 gives column 1, a middle column.
                val columnPosition = position % spanCount
                val itemWidth = itemView.width
                val recyclerViewLocationOnScreen =
                    IntArray(2).apply { recyclerView.getLocationOnScreen(this) }
                val itemLocationOnScreen =
                    IntArray(2).apply { itemView.getLocationOnScreen(this) }

                // recyclerView item center x
                val iCenterX = itemLocationOnScreen[0] - recyclerViewLocationOnScreen[0] +
                        itemWidth / 2F
                // recyclerView item top y
                val iTopY = itemLocationOnScreen[1] - recyclerViewLocationOnScreen[1]
                val bubbleHeight = bubble.measuredHeight

                val bubblePositionX = getBubblePositionX(
                    spanCount,
                    columnPosition,
                    recyclerViewLocationOnScreen,
                    itemLocationOnScreen,
                    iCenterX,
                    bubble,
                    itemView
                ).coerceIn(0F, (bubble.bubbleMaxWidth - bubble.measuredWidth).toFloat())
                // The bubble's bottom overlaps the item top by 7 dp; with item top 300, bubble
                // height 80 and 7 dp = 21 px, y is 241.
                val bubblePositionY = iTopY - bubbleHeight + 7.dp2px()

                bubble.x = bubblePositionX
                bubble.y = bubblePositionY.toFloat()
            }
        }
    }

    /**
     * 获取动态bubble的x坐标
     */
    private fun getBubblePositionX(
        spanCount: Int,
        columnPosition: Int,
        recyclerViewLocationOnScreen: IntArray,
        itemLocationOnScreen: IntArray,
        iCenterX: Float,
        bubble: View,
        itemView: View
    ): Float {
        // bubble宽度不大于item的宽度直接居中显示
        if (bubble.measuredWidth <= itemView.measuredWidth) {
            return (itemLocationOnScreen[0] - recyclerViewLocationOnScreen[0] +
                    itemView.measuredWidth / 2 - bubble.measuredWidth / 2).toFloat()
        }

        // bubble宽度不小于最大可用宽度，从最左侧开始显示
        val maxWidth = bubble.context.getScreenWidthPx - 20.dp2px() - 12.dp2px() * 2
        if (bubble.measuredWidth >= maxWidth) {
            return 0F
        }

        // bubble宽度小于当前RecyclerView最大可用宽度
        // 最左侧位置的view与bubble左边对齐
        if (columnPosition == 0) {
            return (itemLocationOnScreen[0] - recyclerViewLocationOnScreen[0]).toFloat()
        }
        // 最右侧位置的view与bubble右边对齐
        if (columnPosition == spanCount - 1) {
            return (itemLocationOnScreen[0] - recyclerViewLocationOnScreen[0] +
                    itemView.measuredWidth - bubble.measuredWidth).toFloat()
        }
        // A bubble in a middle column is centred on iCenterX, which keeps fractional pixels.
        return iCenterX - bubble.measuredWidth / 2F
    }
}
