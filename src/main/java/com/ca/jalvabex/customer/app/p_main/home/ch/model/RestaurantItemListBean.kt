package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * One block of the full restaurant filter: a titled group of filter items sent under one code.
 * type tells how the items are picked: several at once (checkbox), one at a time (radio) or one
 * price range (price).
 */
data class RestaurantItemListBean(
    val code: String? = null,
    val name: String? = null,
    val type: String? = null,
    val itemList: List<RestaurantFilterItemBean?>? = null,
) {
    val isCheckBoxType: Boolean
        get() = type == TYPE_CHECKBOX

    val isRadio: Boolean
        get() = type == TYPE_RADIO

    val isPriceType: Boolean
        get() = type == TYPE_PRICE

    companion object {
        const val TYPE_CHECKBOX = "checkbox"
        const val TYPE_RADIO = "radio"
        const val TYPE_PRICE = "price"
    }
}
