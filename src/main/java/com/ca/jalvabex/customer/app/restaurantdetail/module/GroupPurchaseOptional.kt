package com.ca.jalvabex.customer.app.restaurantdetail.module

import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.model.restaurant.detail.InStoreInfo

/**
 * 团购页数据：说明、按顺序展开的列表行（券、商品组、底部 Banner）和到店付款模块
 */
data class GroupPurchaseOptional(
    val introduction: String?,
    val list: List<MultipleViewListModel>,
    val inStoreInfo: InStoreInfo?
)
