/*
 * Parcelable payload holding the dialog's title, subtitle, action label and nullable list of
 * change items.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MiniShopGoodsChangeTipsData(
    val title: String?,
    val subtitle: String?,
    val actionText: String?,
    val items: List<MiniShopGoodsChangeItem?>?,
) : Parcelable
