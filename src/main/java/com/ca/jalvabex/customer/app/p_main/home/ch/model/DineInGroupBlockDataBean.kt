package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcelable

import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * 首页信息流“堂食团购”模块：标题、副标题、“更多”入口与团购商品列表
 */
@Parcelize
data class DineInGroupBlockDataBean(
    val title: String? = null,
    val subTitle: String? = null,
    val more: InformationModuleBean.MoreEntity? = null,
    val dineInGroupList: @RawValue List<DineInProductBean>? = null
) : Parcelable {

    /**
     * 团购商品列表；没有时为空列表
     */
    val dineInGroupList1: List<DineInProductBean>
        get() = dineInGroupList ?: mutableListOf()
}
