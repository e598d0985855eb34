/*
 * BasicFanDealsGoodsFilterAdapter calls it after each selection change, with 0 once the selection
 * is cleared.
 */
package com.ca.jalvabex.customer.app.p_goods.group.dialog

/**
 * 筛选弹框里已选项数量变化时回调，弹框据此更新确定按钮上的数量。
 */
interface FanDealsFilterSelectedCallback {
    fun displaySelectedNum(selectedNum: Int)
}
