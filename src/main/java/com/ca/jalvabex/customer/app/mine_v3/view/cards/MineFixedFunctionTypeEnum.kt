package com.ca.jalvabex.customer.app.mine_v3.view.cards

/**
 * Names each fixed function entry; the constants carry no values of their own.
 */
enum class MineFixedFunctionTypeEnum {
    // 帮助中心
    HELP,

    // 邀请好友
    INVITE,

    // 好评有赏
    EVALUATE,

    // 收货地址
    SHIPPING_ADDRESS,

    // 钱包
    WALLET
}
