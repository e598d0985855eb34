/*
 * Turns a cart change-tips bean into dialog data and keeps only items that have some visible text.
 * It also picks the item layout from the locale's language. If no item has any text, the result is
 * null rather than an empty dialog.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import com.ca.jalvabex.model.good.MiniShopCartGoodsChangeTipsBean

import java.util.Locale

internal fun resolveGoodsChangeItemLayout(
    locale: Locale,
): GoodsChangeItemLayout {
    // Only the language code is compared, so every Chinese locale (zh-CN, zh-TW) gets the inline
    // tag and every other language gets the stacked tag.
    return if (locale.language == Locale.CHINESE.language) {
        GoodsChangeItemLayout.INLINE_TAG
    } else {
        GoodsChangeItemLayout.STACKED_TAG
    }
}

/**
 * An item counts only if its name, its tag or at least one description has non-blank text; a
 * change type alone does not make it shown.
 */
internal val MiniShopGoodsChangeItem.isDisplayable: Boolean
    get() = !goodsName.isNullOrBlank() ||
        !tagText.isNullOrBlank() ||
        descriptions.orEmpty().any { !it.isNullOrBlank() }

fun MiniShopCartGoodsChangeTipsBean.toDialogData(): MiniShopGoodsChangeTipsData? {
    return MiniShopGoodsChangeTipsDataMapper.map(this)
}

internal fun MiniShopCartGoodsChangeTipsBean.toDisplayableDialogData(): MiniShopGoodsChangeTipsData? {
    val displayableItems = items
        ?.filterNotNull()
        ?.map {
            MiniShopGoodsChangeItem(
                goodsName = it.goodsName,
                changeType = it.changeType.toGoodsChangeType(),
                tagText = it.tagText,
                descriptions = it.descriptions,
            )
        }
        ?.filter { it.isDisplayable }
        .orEmpty()

    // A null list, an empty list or a list of only blank items all end here, so callers get null
    // instead of a dialog with no rows.
    if (displayableItems.isEmpty()) {
        return null
    }

    return MiniShopGoodsChangeTipsData(
        title = title,
        subtitle = subtitle,
        actionText = actionText,
        items = displayableItems,
    )
}

private fun String?.toGoodsChangeType(): MiniShopGoodsChangeType {
    // Matches enum names exactly and case-sensitively: "UNAVAILABLE" maps to UNAVAILABLE, while
    // "unavailable", an unknown string or null becomes UNKNOWN.
    return MiniShopGoodsChangeType.entries.firstOrNull { it.name == this } ?: MiniShopGoodsChangeType.UNKNOWN
}
