/*
 * Parcelable holder for a recommendation title, its goods list, and an order-commit flag that
 * defaults to true.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.os.Parcelable
import com.ca.jalvabex.model.good.GoodsDetailsBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantGoodsRecommendListViewEnModel(
    val title: String?, val goodsDataList: List<GoodsDetailsBean>?, val isCouldCommitOrder: Boolean = true
) : Parcelable
