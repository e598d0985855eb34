/*
 * Maps each named page to a fixed link string and a short Chinese description. The path is the
 * value to compare or navigate with, while desc only labels the page.
 */
package com.ca.jalvabex.domain.logic.route

enum class FlutterRoutePageEnums(val path: String, val desc: String) {
    UPLOAD_RECEIPT("jalvabex://takeout/upload-receipt", "上传上传界面"),//上传上传界面
    RECEIPT_ORDER_SELECT("jalvabex://takeout/receipt-select-order", "上传小票选择订单界面"),//上传小票选择订单界面
    SELECT_DELIVERY_ADDRESS("jalvabex://takeout/select-delivery-address", "外卖选择配送地址界面"), //外卖选择配送地址界面
    ADDRESS_MAP("jalvabex://takeout/select-address-map", "地址地图界面"),//地址地图界面
    DRYING_SHEET_ORDER("jalvabex://takeout/order-drying-sheet", "我的晒单"),//我的晒单
    SELECT_PICK_UP_ADDRESS("jalvabex://takeout/pick-up-address-list", "选择自提地址界面"),//选择自提地址界面
    USER_ADDRESS("jalvabex://takeout/user-address", "用户收货地址列表界面"),//用户收货地址列表界面
    SCHOOL_MEALS_CREATE_ORDER("jalvabex://takeout/school-meals-create-order", "校园餐下单页面"),//校园餐下单页面
    /**
     * Unlike the other entries, this link sits under a host other than takeout.
     */
    LOCAL_LIFE_TIP_PAGE("jalvabex://dianping/order-pay-tip", "本地生活支付小费界面"),//本地生活支付小费界面
    ORDER_MODIFY_CONTACT("jalvabex://takeout/order-modify-contact", "订单修改联系人界面"),//订单修改联系人界面
    ORDER_MODIFY_ADDRESS("jalvabex://takeout/modify-delivery-info", "订单修改地址界面"),//订单修改地址界面
    MILI_INTEGRAL("jalvabex://takeout/mili-integral", "米粒积分"),//米粒积分
    /**
     * This path uses underscores rather than hyphens, as does MEMBER_RESTAURANT_LIST, so string
     * matches must use the exact spelling.
     */
    PICKUP_MAP_PATH("jalvabex://takeout/map_pickup_home", "自提地图页"),//自提地图页
    CREATE_ORDER_ZH_PATH("jalvabex://takeout/create-pre-order-zh", "中文版下单页"),//中文版下单页
    /**
     * The VIP paths add a second segment under takeout.
     */
    VIP_SUBSCRIBE_CANCEL_REASON("jalvabex://takeout/vip/subscribe-cancel-reason","会员取消订阅原因页"), //会员取消订阅原因页
    VIP_MANAGER("jalvabex://takeout/vip/manager","会员管理页"), //会员管理页
    MEMBER_RESTAURANT_LIST("jalvabex://takeout/member_restaurant_landing","会员商家列表页"), //会员商家列表页
    MERCHANT_SEARCH("jalvabex://takeout/merchant-search","商家搜索页"), //商家搜索页

}
