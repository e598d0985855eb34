/*
 * Maps a tab name to its TabEnums constant by exact, case-sensitive match, returning null for any
 * other string.
 */
package com.ca.jalvabex.model.common

fun ofTabEnums(type: String): TabEnums? {
    // Only eleven of the fifteen constants have a name here, so "JumpFtLink" and "FlutterPublish"
    // yield null, as does "home".
    return when (type) {
        "Home" -> TabEnums.Home               //首页
        "Market" -> TabEnums.Market           //Market
        "linkTab" -> TabEnums.linkTab         //站外链接
        "Pickup" -> TabEnums.Pickup           //自提
        "Orders" -> TabEnums.Orders           //订单
        "Account" -> TabEnums.Account         //我的
        "Supermarket" -> TabEnums.Supermarket //超市
        "Group" -> TabEnums.Group             //拼团
        "SuperCoupon" -> TabEnums.SuperCoupon //超级优惠券
        "Service" -> TabEnums.Service         //到店
        "Reviews" -> TabEnums.Reviews         //点评
        else -> null
    }
}
