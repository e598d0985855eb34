package com.ca.jalvabex.model.order.detail

/**
 * 订单详情配送信息卡片的行类型。As in OrderDetailInfoType, type repeats each constant's name; the
 * tree holds no other literal for these codes.
 */
enum class OrderDetailDeliveryInfoType(val type: String, val desc: String) {
    ADDRESS("ADDRESS", "地址"),
    ADDRESS_SUPPLEMENT("ADDRESS_SUPPLEMENT", "地址补充"),
    BUILDING_INSIDE("BUILDING_INSIDE", "楼内位置"),
    UNIT_NUMBER("UNIT_NUMBER", "单元号"),
    BUZZCODE("BUZZCODE", "门铃码"),
    BUILDING_NAME("BUILDING_NAME", "楼宇名称"),
    ADDRESS_REMARK("ADDRESS_REMARK", "地址备注"),
    DELIVERY_NOTES("DELIVERY_NOTES", "配送备注")
}
