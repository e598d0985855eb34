package com.ca.jalvabex.customer.app.p_goods.search.model

import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean
import kotlinx.parcelize.Parcelize

/**
 * 肥团商品搜索结果页的参数：搜索词、分类筛选类型和筛选条件
 */
@Parcelize
data class FanDealsSearchResultModule(
    val searchKey: String?,
    val categoryFilterType: String?,
    val filterList: List<FanDealsGoodsFilterBean>?,
) : Parcelable
