/*
 * Pairs an optional subtitle with a nullable goods-details list in one Parcelable value.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.entity

import android.os.Parcelable
import com.ca.jalvabex.model.good.GoodsDetailsBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsRankingListBean(val subTitle: String?,val list: MutableList<GoodsDetailsBean>?):Parcelable
