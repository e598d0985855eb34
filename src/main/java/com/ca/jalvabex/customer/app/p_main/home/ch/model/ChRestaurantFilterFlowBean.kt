package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * The restaurant filter ready for RestaurantShortcutFilterView: the shortcut buttons, the blocks
 * of the full filter panel, the bar style and the raw server data they came from.
 * isWhiteStyle is left null by the use case and set by the screen that shows the filter.
 */
class ChRestaurantFilterFlowBean(
    val buttonList: List<RestaurantFilterItemBean?>,
    val uiList: List<ChRestaurantFilterTypeBean>,
    var isWhiteStyle: Boolean?,
    val source: ChRestaurantFilterBean?,
) {
    /**
     * Sets the bar style; the same as assigning isWhiteStyle, for the Kotlin callers that call it
     * as a function (Java callers reach the property's setter under this name).
     */
    fun setWhiteStyle(isWhiteStyle: Boolean) {
        this.isWhiteStyle = isWhiteStyle
    }

    companion object CREATOR {
        operator fun invoke(
            buttonList: List<RestaurantFilterItemBean?>,
            uiList: List<ChRestaurantFilterTypeBean>,
            isWhiteStyle: Boolean?,
            source: ChRestaurantFilterBean?,
        ): ChRestaurantFilterFlowBean = ChRestaurantFilterFlowBean(buttonList, uiList, isWhiteStyle, source)
    }
}
