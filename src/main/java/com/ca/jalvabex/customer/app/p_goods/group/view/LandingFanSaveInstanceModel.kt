package com.ca.jalvabex.customer.app.p_goods.group.view

import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean

import kotlinx.parcelize.Parcelize

/**
 * 落地页商品列表页保存的状态：当前筛选条件列表（含选中状态），页面重建后恢复。
 */
@Parcelize
data class LandingFanSaveInstanceModel(
    val filterList: List<FanDealsGoodsFilterBean>?
) : Parcelable
