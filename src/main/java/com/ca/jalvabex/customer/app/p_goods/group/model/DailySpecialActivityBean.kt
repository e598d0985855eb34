package com.ca.jalvabex.customer.app.p_goods.group.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

private const val SINGLE_STYLE = 1
private const val DOUBLE_STYLE = 2
private const val TRIPLE_STYLE = 3

@Parcelize
data class DailySpecialActivityBean(//normal 风格数据
    private val single: HomeFanDealsGoodsBean?,
    //fixed 风格数据
    private val list: List<DailySpecialGoodsBean?>?,
    //styleModel  1 普通风格，2双Goods   3 三Goods
    private val styleModel: Int?
) : Parcelable {
    //单商品
    val normalDailySpecialActivityData: HomeFanDealsGoodsBean?
        get() = single

    //多商品
    // Null entries are dropped here, so callers never see null items; a null list still
    // returns null.
    val dailySpecialActivityDataList: List<DailySpecialGoodsBean>?
        get() = list?.filterNotNull()

    //用于展示样式
    // A null styleModel or a value other than 1, 2 or 3 makes all three style checks false.
    val isSingleStyle: Boolean
        get() = styleModel == SINGLE_STYLE

    val isDoubleStyle: Boolean
        get() = styleModel == DOUBLE_STYLE

    val isTripleStyle: Boolean
        get() = styleModel == TRIPLE_STYLE
}
