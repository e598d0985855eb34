/*
 * Carries the reviews page's restaurant, goods, cart and order context as one Parcelable intent
 * extra. filterId, disableMessage and restaurantState are mutable, and filterId is overwritten on
 * each tag selection.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.os.Parcelable
import com.ca.jalvabex.model.good.MiniShopCartBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsReviewsModule @JvmOverloads constructor(val restaurantId: String?,
                              val goodId: String?,
                              var filterId: String?,
                              val shippingType: Int,
                              val cartId: String?,
                              val sn: String?,
                              val rTraceId: String?,
                              val miniShopBean: MiniShopCartBean?,
                              val vipOpen: Boolean?,
                              val couldCommitOrder: Boolean,
                              var disableMessage: String?,
                              var restaurantState: Int?,
                              val pursuitSessionId: String? = null
) : Parcelable
