package com.ca.jalvabex.customer.app.p_goods.group.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 秒杀场次：场次标题、状态文案、结束时间和该场次的秒杀商品
 */
@Parcelize
data class EventRoundsBean(
    //场次标题，如 "12:00"
    val title: String? = null,
    //场次状态文案，如 "即将开始"
    val statusDesc: String? = null,
    //场次结束时间（毫秒时间戳）
    val endTime: Long? = null,
    //是否正在进行（倒计时中）
    val isTimeCutDownInProgress: Boolean = false,
    //场次商品
    val productList1: List<ProductListBean>? = null,
) : Parcelable {
    //界面选中的场次，不来自接口
    @IgnoredOnParcel
    var isSelected: Boolean = false
}
