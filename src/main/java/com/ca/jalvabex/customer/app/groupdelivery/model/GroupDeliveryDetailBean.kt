package com.ca.jalvabex.customer.app.groupdelivery.model

/**
 * @Description: 拼单配送页数据：顶部图、日历、当前日期的筛选项和拼单列表
 */
class GroupDeliveryDetailBean(
    val image: String? = null,
    val calendarSelectedKey: String? = null,
    val calendarList: List<GroupDeliveryCalendarBean>? = null,
    //筛选项，切换日期后由筛选接口的结果替换
    var filterInfo: GroupDeliveryFilterBean? = null,
    //拼单列表，切换日期后由列表接口的结果替换
    var groupDeliveryList: GroupDeliveryOrderListBean? = null
)
