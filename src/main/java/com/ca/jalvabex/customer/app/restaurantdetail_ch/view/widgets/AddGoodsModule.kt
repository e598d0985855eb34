/*
 * Carries one goods item, its list position and the display and ordering flags that AddGoodsView
 * reads.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class AddGoodsModule(
    val data: GoodsDetailsBean,
    val position: Int,
    val couldCommitOrder: Boolean,
    val isShowYellowGradientMask: Boolean? = false,//是否显示黄色渐变
    val isHiddenSoldOutState: Boolean? = false  //是否隐藏sold out 状态
)
