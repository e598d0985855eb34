package com.ca.jalvabex.model.common

/**
 * ofTabEnums maps only the first eleven entries. The Flutter entries have no string mapping there.
 */
enum class TabEnums {
    Home,           //首页
    Market,         //Market
    linkTab,        //站外链接
    Pickup,         //自提
    Orders,         //订单
    Account,        //我的
    Supermarket,    //超市
    Group,          //拼团
    SuperCoupon,    //超级优惠券
    Service,        //到店
    Reviews,        //点评
    FlutterPublish, // 发帖
    FlutterMessage, // 消息
    FlutterCustom,  // 自定义
    JumpFtLink,     // 点击走 ftLink 跳转
}
