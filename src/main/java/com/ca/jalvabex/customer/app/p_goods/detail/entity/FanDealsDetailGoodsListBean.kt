/*
 * Carries a nullable, mutable list of goods details as one Parcelable value.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.entity

import android.os.Parcelable
import com.ca.jalvabex.model.good.GoodsDetailsBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class FanDealsDetailGoodsListBean(val list: MutableList<GoodsDetailsBean>?):Parcelable
