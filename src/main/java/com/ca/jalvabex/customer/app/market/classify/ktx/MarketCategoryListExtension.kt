package com.ca.jalvabex.customer.app.market.classify.ktx

import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

/**
 * True when categoryId is the id of the list's first category (a null id never matches), i.e.
 * the goods list already starts at the first category and there is nothing above to fetch.
 */
fun List<SubMarketRestCategoryItem>.isFirstCategoryId(categoryId: String?): Boolean =
    categoryId != null && firstOrNull()?.id == categoryId

/**
 * True when categoryId is the id of the list's last category (a null id never matches), i.e.
 * the goods list already reaches the last category and there is nothing further to load.
 */
fun List<SubMarketRestCategoryItem>.isLastCategoryId(categoryId: String?): Boolean =
    categoryId != null && lastOrNull()?.id == categoryId

/**
 * Position of the first selected category; with none selected, the first category (0).
 */
fun List<SubMarketRestCategoryItem>.getSelectedSubCategoryPosition(): Int =
    indexOfFirst { it.isSelect == true }.takeIf { it >= 0 } ?: 0

/**
 * Same as the extension form, for callers that pass the list.
 */
@JvmName("getSelectedSubCategoryPositionOf")
fun getSelectedSubCategoryPosition(list: List<SubMarketRestCategoryItem>): Int =
    list.getSelectedSubCategoryPosition()

/**
 * The category's sub categories, each tagged with this category's id as its categoryId, so a goods
 * request built from a sub category carries both ids. Null entries are dropped.
 */
fun MarketRestCategoryItem.convertSubMarketRestCategoryList(): List<SubMarketRestCategoryItem> =
    items?.filterNotNull()?.map { it.copy(categoryId = id) } ?: emptyList()

/**
 * All sub categories of all categories, in order, so paging can run on from the last sub
 * category of one category to the first of the next.
 */
fun List<MarketRestCategoryItem>.convertSubMarketRestCategoryList(): List<SubMarketRestCategoryItem> =
    flatMap { it.convertSubMarketRestCategoryList() }

/**
 * The sub categories of the category with this id; empty when no category matches.
 */
fun getSubCategoryList(
    categoryList: List<MarketRestCategoryItem?>?,
    categoryId: String?
): List<SubMarketRestCategoryItem> =
    categoryList?.firstOrNull { it?.id == categoryId }?.convertSubMarketRestCategoryList() ?: emptyList()

/**
 * The sub category to open for categoryId: the first one of that category (or the sub category
 * with that id); otherwise the selected one; otherwise the first. Null for an empty list.
 */
fun List<SubMarketRestCategoryItem>.getSelectedSubCategoryItem(categoryId: String?): SubMarketRestCategoryItem? =
    (if (categoryId == null) null else firstOrNull { it.categoryId == categoryId || it.id == categoryId })
        ?: firstOrNull { it.isSelected() }
        ?: firstOrNull()

/**
 * Same as the extension form, for callers that pass the list.
 */
@JvmName("getSelectedSubCategoryItemOf")
fun getSelectedSubCategoryItem(list: List<SubMarketRestCategoryItem>, categoryId: String?): SubMarketRestCategoryItem? =
    list.getSelectedSubCategoryItem(categoryId)

/**
 * The category to open first: the one with selectedCategoryId; otherwise the selected one;
 * otherwise the first. Null for an empty list.
 */
fun List<MarketRestCategoryItem?>.getSelectedMarketRestCategoryItem(selectedCategoryId: String?): MarketRestCategoryItem? {
    val categories = filterNotNull()
    return (if (selectedCategoryId == null) null else categories.firstOrNull { it.id == selectedCategoryId })
        ?: categories.firstOrNull { it.isSelected == true }
        ?: categories.firstOrNull()
}

/**
 * Position of the first selected category; with none selected, the first category (0).
 */
fun List<MarketRestCategoryItem?>.getSelectedCategoryItem(): Int =
    indexOfFirst { it?.isSelected == true }.takeIf { it >= 0 } ?: 0

/**
 * Marks the category at position as the only selected one.
 */
fun List<com.ca.jalvabex.customer.app.market.home.model.MarketRestCategoryItem?>.updateCategorySelectedItem(position: Int) {
    forEachIndexed { index, item ->
        item?.isSelected = index == position
    }
}
