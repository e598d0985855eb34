package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the dine-in search result list. [viewType] is one of [DineInResultViewType]; only the
 * data field that belongs to it is set. [dataType] tells where the row came from ("1" the search
 * list, "2" the recommendation list) and is passed to the click tracking.
 */
class MultipleDineInListData(
    itemType: Int,
    val storeProductData: DineInStoreProductData? = null,
    val newStoreProductData: NewDineInStoreData? = null,
    val dataType: String? = null,
) : MultiItemEntity {

    val viewType: Int = itemType

    override fun getItemType(): Int = viewType
}
