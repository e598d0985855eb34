package ca.jalvabex.common.ui.horizoncheckview

/**
 * selected is the item's state after the click has been applied.
 */
interface HorizonCheckViewItemClickListener {
    /**
     * selected 当前item是否被选中
     */
    fun onItemClick(position: Int, selected: Boolean)
}
